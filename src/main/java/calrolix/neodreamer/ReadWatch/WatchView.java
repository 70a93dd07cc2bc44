/*
 * Draws an analogue watch face with draggable hour and minute hands, and a digital readout that
 * stays masked until the readout area is tapped. onMeasure sizes the dial to the shorter side,
 * renders the static face once into an off-screen bitmap through CreateWatchBG, and builds the
 * hand outlines at 12 o'clock through CreateHandPath. onDraw copies that bitmap and draws the
 * hands rotated to the TimeData in mTime. onTouchEvent hit-tests the hooks that DrawHands last
 * placed, turns drag positions into a clock angle, writes the hour or minute back to mTime and
 * redraws. Measurement must happen before the first draw, because DrawWatch reads mMemBitmap.
 */
package calrolix.neodreamer.ReadWatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class WatchView extends View {
    private int mWidth;
    private int mHeight;
    private RectF mRcAnalog = new RectF();
    private RectF mRcDigital = new RectF();
    
    private int     mWatchCenterX;
    private int     mWatchCenterY;
    /**
     * The margin, the minute-ring width and the hour-badge diameter are all in pixels; every
     * radius in CreateWatchBG and CreateHandPath is derived from these three values.
     */
    private int     mWatchMargin = 5;
    private int     mMinuteSize = 46;
    private int     mHourSize = 46;
    
    /**
     * CreateWatchBG uses row 0 to fill the twelve hour sectors, indexed by position clockwise from
     * 12 o'clock.
     */
    private int[][] mColorTable;

    /**
     * Shared time model: DrawHands and DrawWatch read it, and hand drags overwrite its hour or
     * minute.
     */
    private TimeData mTime = new TimeData();
    
    private Paint   paintHourHand = new Paint();
    private Path    pathHourHand = new Path();
    /**
     * The ...HookOrg paths are grab circles on the hands at 12 o'clock; the ...Hook paths hold the
     * copies rotated on the last draw, and those are what onTouchEvent hit-tests.
     */
    private Path    pathHourHandHookOrg = new Path();
    private Path    pathHourHandHook = new Path();
    private Paint   paintMinuteHand = new Paint();
    private Path    pathMinuteHand = new Path();
    private Path    pathMinuteHandHookOrg = new Path();
    private Path    pathMinuteHandHook = new Path();
    /**
     * Set by a release inside mRcDigital and cleared whenever a hand is grabbed.
     */
    private boolean mShowDigital = false;
    
    public WatchView(Context context) {
        super(context);
        
        // 색상 테이블
        mColorTable = new int[2][12];
        
        // 시계방향 글씨 색상
        mColorTable[0][0]  = Color.parseColor("#0078FF");
        mColorTable[0][1]  = Color.parseColor("#FF82FF");
        mColorTable[0][2]  = Color.parseColor("#90AFFF");
        mColorTable[0][3]  = Color.parseColor("#FF5675");
        mColorTable[0][4]  = Color.parseColor("#54BD54");
        mColorTable[0][5]  = Color.parseColor("#FFF56E");
        mColorTable[0][6]  = Color.parseColor("#0078FF");
        mColorTable[0][7]  = Color.parseColor("#FF82FF");
        mColorTable[0][8]  = Color.parseColor("#90AFFF");
        mColorTable[0][9]  = Color.parseColor("#FF5675");
        mColorTable[0][10] = Color.parseColor("#54BD54");
        mColorTable[0][11] = Color.parseColor("#FFF56E");
        
        // 카운트방향 글씨 색상
        mColorTable[1][0]  = Color.parseColor("#28A0FF");
        mColorTable[1][1]  = Color.parseColor("#B8D7FF");
        mColorTable[1][2]  = Color.parseColor("#CBFF75");
        mColorTable[1][3]  = Color.parseColor("#28B4B4");
        mColorTable[1][4]  = Color.parseColor("#6DD66D");
        mColorTable[1][5]  = Color.parseColor("#A8F552");
        mColorTable[1][6]  = Color.parseColor("#D2FFD2");
        mColorTable[1][7]  = Color.parseColor("#FFAAFF");
        mColorTable[1][8]  = Color.parseColor("#FFC8CD");
        mColorTable[1][9]  = Color.parseColor("#F0B469");
        mColorTable[1][10] = Color.parseColor("#FFE4B5");
        mColorTable[1][11] = Color.parseColor("#FFE65A");
    }

    private enum HOOK_TYPE { NONE, HOUR, MINUTE };
    /**
     * Picked on ACTION_DOWN and reset on ACTION_UP; it decides which field an ACTION_MOVE changes.
     */
    private HOOK_TYPE mHookType = HOOK_TYPE.NONE;

    @Override
    protected void onDraw(Canvas canvas) {
        DrawWatch(canvas);
        
        super.onDraw(canvas);
    }
    
    /**
     * Holds the static dial, rebuilt on each measure pass; mMemCanvas draws into it.
     */
    private Bitmap mMemBitmap = null;
    private Canvas mMemCanvas = new Canvas();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int nMeasureWidth;
        int nMeasureHeight;

        nMeasureWidth = MeasureSpec.getSize(widthMeasureSpec);
        nMeasureHeight = MeasureSpec.getSize(heightMeasureSpec);
        
        int nMin;
        int nMax;
        if (nMeasureWidth > nMeasureHeight) {
            nMin = nMeasureHeight;
            nMax = nMeasureWidth;
        }
        else {
            nMin = nMeasureWidth;
            nMax = nMeasureHeight;
        }
        mWidth = nMeasureWidth;
        mHeight = nMeasureHeight;
        
        // The dial takes the square on the shorter side, anchored top-left. For example, 480x800
        // puts the centre at (240, 240) and the dial rectangle at (0, 0)-(480, 480).
        mWatchCenterX = mWidth / 2;
        mWatchCenterY = mHeight / 2;
        if (mWatchCenterX > mWatchCenterY) {
            // Horizontal
            mWatchCenterX = mWatchCenterY;
        }
        else {
            // Vertical
            mWatchCenterY = mWatchCenterX;
        }
        mRcAnalog.set(0, 0, nMin, nMin);
        // The readout area runs from the dial square to the longer side: below it when the view
        // stands upright, beside it when it lies on its side. A release inside it reveals the time.
        if (nMeasureWidth > nMeasureHeight) {
            mRcDigital.set(nMin, 0, nMax, nMin);
        }
        else {
            // For 480x800 this gives (0, 480)-(480, 800).
            mRcDigital.set(0, nMin, nMin, nMax);
        }
        
        // Both builders read the centre and sizes just computed, so they must run after them.
        CreateWatchBG();
        CreateHandPath();
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Paints in layers: background, cached dial, hands, a hub disc in the background colour over
     * the hand roots, and finally the readout text.
     */
    private void DrawWatch(Canvas canvas) {
        Paint paintBG = new Paint();
        paintBG.setAntiAlias(true);
        paintBG.setColor(Color.rgb(34, 40, 42));
        canvas.drawRect(0, 0, mWidth, mHeight, paintBG);
        
        // mMemBitmap exists only after onMeasure has called CreateWatchBG.
        canvas.drawBitmap(mMemBitmap, 0, 0, paintBG);
        
        // 시분침
        DrawHands(canvas);
        
        // 소켓 표시
        canvas.drawCircle(mWatchCenterX, mWatchCenterY, (mHourSize / 2) - 5, paintBG);

        // 현재 디지털 시각
        String strTime;

        // Question marks show until a tap on the readout sets mShowDigital.
        if (mShowDigital == true) {
            strTime = mTime.getTimeString(TimeData.LANG_TYPE.LANG_KOREAN);
        }
        else {
            strTime = mTime.getUnknowTimeString(TimeData.LANG_TYPE.LANG_KOREAN);
        }

        paintBG.setTextAlign(Paint.Align.CENTER);
        // The text runs about 3.5 times its size across, so a readout more than twice as wide as
        // tall sizes it by height and a narrower one by half its width; either way it stays inside.
        paintBG.setTextSize((int)(Math.min(mRcDigital.height(), mRcDigital.width() / 2) / 2.2f));
        paintBG.setTextScaleX(0.9f);
        paintBG.setColor(Color.MAGENTA);

        // Dropping the baseline by a fifth of the height keeps the glyphs roughly centred rather
        // than sitting above the middle line.
        canvas.drawText(strTime, mRcDigital.centerX(), mRcDigital.centerY() + (mRcDigital.height() / 5), paintBG);
    }

    /**
     * Renders everything that does not move into mMemBitmap: the yellow dial, twelve coloured hour
     * sectors with their badges and labels, minute labels in the outer ring, and sixty ticks.
     */
    private void CreateWatchBG() {
        int nSize = mWidth > mHeight ? mHeight : mWidth;

        mMemBitmap = Bitmap.createBitmap(nSize, nSize, Bitmap.Config.ARGB_8888);
        mMemCanvas.setBitmap(mMemBitmap);
        
        Paint paintBG = new Paint();
        paintBG.setColor(Color.rgb(34, 40, 42));
        mMemCanvas.drawRect(0, 0, nSize, nSize, paintBG);
        // With the centre at 240: nInnerSize = 240 - 5 - 46 - 46 = 143, nHalfHourSize = 23, and
        // nHalfWatchSize = 189, the inner edge of the minute ring.
        int nInnerSize = mWatchCenterY - mWatchMargin - mMinuteSize - mHourSize;
        int nHalfHourSize = mHourSize / 2;
        int nHalfWatchSize = mWatchCenterY - mWatchMargin - mMinuteSize;
        Path path = new Path();
        Path pathDigit = new Path();
        Path pathMinute = new Path();
        RectF rc = new RectF();
        Matrix matrix = new Matrix();
        
        // 시계 바탕 표시
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        
        path.addCircle(mWatchCenterX, mWatchCenterY, (mWatchCenterY - mWatchMargin), Direction.CW);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Style.FILL);
        mMemCanvas.drawPath(path, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Style.STROKE);
        mMemCanvas.drawPath(path, paint);
        
        // 시침 HOUR UNIT
        path.reset();
        // Builds one sector outline, running from the centre out along the 12 o'clock radius and
        // the 1 o'clock radius to radius nHalfWatchSize. Half-circles of the hour badge shape both
        // radial edges.
        path.moveTo(mWatchCenterX, mWatchCenterY);
        path.lineTo(mWatchCenterX, mWatchCenterY - nInnerSize);
        rc.set(mWatchCenterX - nHalfHourSize, mWatchCenterY - nInnerSize - mHourSize, mWatchCenterX + nHalfHourSize, mWatchCenterY - nInnerSize);
        path.arcTo(rc, 90, 180);
        matrix.setRotate(30, mWatchCenterX, mWatchCenterY);
        path.transform(matrix);
        rc.set(mWatchCenterX - nHalfWatchSize, mWatchCenterY - nHalfWatchSize, mWatchCenterX + nHalfWatchSize, mWatchCenterY + nHalfWatchSize);
        // Android arc angles run clockwise from 3 o'clock, so sweeping from 300 back to 270 traces
        // the outer edge from 1 o'clock to 12 o'clock.
        path.arcTo(rc, 300, -30);
        rc.set(mWatchCenterX - nHalfHourSize, mWatchCenterY - nInnerSize - mHourSize, mWatchCenterX + nHalfHourSize, mWatchCenterY - nInnerSize);
        path.arcTo(rc, 270, -180);
        path.close();
        // The badge circle at 12 o'clock, inset 1px. It is filled with the sector colour, and its
        // bounds place the hour number.
        rc.set(mWatchCenterX - nHalfHourSize + 1, mWatchCenterY - nInnerSize - mHourSize + 1, mWatchCenterX + nHalfHourSize - 1, mWatchCenterY - nInnerSize - 1);
        pathDigit.addArc(rc, 0, 360);
        pathDigit.close();
        // A circle inside the minute ring at 12 o'clock; its bounds place the minute label.
        rc.set(mWatchCenterX - nHalfHourSize + 1, mWatchMargin + 1, mWatchCenterX + nHalfHourSize - 1, mWatchMargin + mMinuteSize - 2);
        pathMinute.addArc(rc, 0, 360);
        pathMinute.close();
        
        // 시침 HOUR PART
        Path pathHour = new Path();
        Path pathHourDigit = new Path();
        Path pathMinuteDigit = new Path();
        paint.setColor(Color.BLACK);
        paint.setStyle(Style.STROKE);
        
        RectF rcDigit = new RectF();
        Paint paintDigit = new Paint();
        paintDigit.setAntiAlias(true);
        paintDigit.setTextAlign(Align.CENTER);
        // Each pass rotates the three templates by i*30 degrees. For i = 3 the sector sits at 3
        // o'clock, labelled "3" in its badge and "15" in the ring.
        for (int i=0; i<12; i++) {
            matrix.setRotate(i*30, mWatchCenterX, mWatchCenterY);
            path.transform(matrix, pathHour);
            pathDigit.transform(matrix, pathHourDigit);
            pathMinute.transform(matrix, pathMinuteDigit);
            
            paint.setColor(mColorTable[0][i]);
            paint.setStyle(Style.FILL);
            mMemCanvas.drawPath(pathHour, paint);
            mMemCanvas.drawPath(pathHourDigit, paint);
            paint.setColor(Color.BLACK);
            paint.setStyle(Style.STROKE);
            mMemCanvas.drawPath(pathHour, paint);
            
            // 시침 시각, 분침 분간격 표시
            paintDigit.setTextSize(30);
            pathHourDigit.computeBounds(rcDigit, true);
            if (i == 0) {
                // Adding 11 lowers the baseline so the text sits near the bounds centre rather
                // than above it.
                mMemCanvas.drawText("12", rcDigit.centerX(), rcDigit.centerY() + 11, paintDigit);
            }
            else {
                mMemCanvas.drawText(Integer.toString(i), rcDigit.centerX(), rcDigit.centerY() + 11, paintDigit);
            }
            
            paintDigit.setTextSize(25);
            pathMinuteDigit.computeBounds(rcDigit, true);
            int nMinute = i * 5;
            mMemCanvas.drawText(Integer.toString(nMinute), rcDigit.centerX(), rcDigit.centerY() + 11, paintDigit);
        }
        
        // 시계 눈금 표시
        Path pathTick = new Path();
        // The tick runs 10px outward from the inner edge of the minute ring.
        pathTick.moveTo(mWatchCenterX, mWatchMargin + mMinuteSize);
        pathTick.rLineTo(0, -10);
        Path pathMinuteTick = new Path();

        Paint paintTick = new Paint();
        paintTick.setAntiAlias(true);

        paintTick.setStyle(Style.STROKE);
        // Sixty ticks 6 degrees apart; every fifth, on an hour position, is black and thicker.
        for (int i=0; i<60; i++) {
            matrix.setRotate(i*6, mWatchCenterX, mWatchCenterY);
            pathTick.transform(matrix, pathMinuteTick);
            if (i % 5 == 0) {
                paintTick.setColor(Color.BLACK);
                paintTick.setStrokeWidth(3);
            }
            else {
                paintTick.setColor(Color.GRAY);
                paintTick.setStrokeWidth(2);
            }
            mMemCanvas.drawPath(pathMinuteTick, paintTick);
        }
    }

    /**
     * Builds both hands pointing at 12 o'clock. Each is a bottom half-circle hub, a shaft, and a
     * triangular tip, with a grab circle on the shaft. With the centre at 240, the hour hand is
     * 133 long with an 87 shaft, and the minute hand is 189 long with a 143 shaft.
     */
    private void CreateHandPath() {
        int nHourHandSize = mWatchCenterY - mWatchMargin - mMinuteSize - mHourSize - 10;
        int nHalfHourSize = mHourSize / 2;
        int nHourPoleSize = nHourHandSize - mHourSize;
        int nMinuteHandSize = mWatchCenterY - mWatchMargin - mMinuteSize;
        int nMinutePoleSize = nMinuteHandSize - mMinuteSize;
        
        // 시침
        RectF rc = new RectF();
        pathHourHand.reset();
        rc.set(mWatchCenterX - nHalfHourSize, mWatchCenterY - nHalfHourSize, mWatchCenterX + nHalfHourSize, mWatchCenterY + nHalfHourSize);
        // Sweeping 0 to 180 traces the bottom half of the hub and ends at its left edge, where the
        // shaft starts.
        pathHourHand.addArc(rc, 0, 180);
        pathHourHand.rLineTo(0, -nHourPoleSize);
        pathHourHand.rLineTo(-10, 0);
        // Rises diagonally to the tip on the centre line, nHourHandSize above the centre, and then
        // comes back down symmetrically on the right.
        pathHourHand.rLineTo((nHalfHourSize + 10), -(nHourHandSize - nHourPoleSize));
        pathHourHand.rLineTo((nHalfHourSize + 10), nHourHandSize - nHourPoleSize);
        pathHourHand.rLineTo(-10, 0);
        pathHourHand.close();
        paintHourHand.reset();
        paintHourHand.setAntiAlias(true);

        // Moves the hub rectangle up to the top of the shaft and shrinks it by 5px, making a grab
        // circle of radius 18 at that point.
        rc.offset(0, -nHourPoleSize);
        rc.left += 5;
        rc.top += 5;
        rc.right -= 5;
        rc.bottom -= 5;
        pathHourHandHookOrg.reset();
        pathHourHandHookOrg.addArc(rc, 0, 360);

        // 분침
        pathMinuteHand.reset();
        // The minute hand reuses the hour-badge width for its hub, but its shaft reaches the
        // minute ring.
        rc.set(mWatchCenterX - nHalfHourSize, mWatchCenterY - nHalfHourSize, mWatchCenterX + nHalfHourSize, mWatchCenterY + nHalfHourSize);
        pathMinuteHand.addArc(rc, 0, 180);
        pathMinuteHand.rLineTo(0, -nMinutePoleSize);
        pathMinuteHand.rLineTo(-10, 0);
        pathMinuteHand.rLineTo((nHalfHourSize + 10), -(nMinuteHandSize - nMinutePoleSize));
        pathMinuteHand.rLineTo((nHalfHourSize + 10), nMinuteHandSize - nMinutePoleSize);
        pathMinuteHand.rLineTo(-10, 0);
        pathMinuteHand.close();
        paintMinuteHand.reset();
        paintMinuteHand.setAntiAlias(true);

        rc.offset(0, -nMinutePoleSize);
        rc.left += 5;
        rc.top += 5;
        rc.right -= 5;
        rc.bottom -= 5;
        pathMinuteHandHookOrg.reset();
        pathMinuteHandHookOrg.addArc(rc, 0, 360);
    }
    
    private void DrawHands(Canvas canvas) {
        Path path = new Path();
        Matrix matrix = new Matrix();
        float fAngle;
        
        // 시침
        int nHour = mTime.getHour();
        int nMinute = mTime.getMinute();
        Log.i("DrawHands", "" + nHour + ":" + nMinute);
        // The hour hand moves half a degree per minute; 3:40 gives 90 + 20 = 110 degrees.
        fAngle = (nHour * 30) + (nMinute * 30.0f / 60);
        path.reset();
        matrix.setRotate(fAngle, mWatchCenterX, mWatchCenterY);
        pathHourHand.transform(matrix, path);
        paintHourHand.setColor(Color.GREEN);
        paintHourHand.setStyle(Style.FILL);
        canvas.drawPath(path, paintHourHand);
        
        // The rotated hook is kept in a field, because onTouchEvent hit-tests this very copy.
        pathHourHandHook.reset();
        matrix.setRotate(fAngle, mWatchCenterX, mWatchCenterY);
        pathHourHandHookOrg.transform(matrix, pathHourHandHook);
        paintHourHand.setColor(Color.WHITE);
        paintHourHand.setStyle(Style.FILL);
        canvas.drawPath(pathHourHandHook, paintHourHand);

        // 분침
        fAngle = (nMinute * 6);
        path.reset();
        matrix.setRotate(fAngle, mWatchCenterX, mWatchCenterY);
        pathMinuteHand.transform(matrix, path);
        paintMinuteHand.setColor(Color.RED);
        paintMinuteHand.setStyle(Style.FILL);
        canvas.drawPath(path, paintMinuteHand);

        pathMinuteHandHook.reset();
        matrix.setRotate(fAngle, mWatchCenterX, mWatchCenterY);
        pathMinuteHandHookOrg.transform(matrix, pathMinuteHandHook);
        paintMinuteHand.setColor(Color.WHITE);
        paintMinuteHand.setStyle(Style.FILL);
        canvas.drawPath(pathMinuteHandHook, paintMinuteHand);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nAction = event.getAction();
        if (nAction == MotionEvent.ACTION_DOWN) {
            Log.i("onTouchEvent", "ACTION_DOWN : " + event.getX() + "x" + event.getY());
            
            // Hook Drag Test;
            RectF rcHookH = new RectF();
            // Hits are tested against each hook's bounding box. The hour hook is checked first, so
            // where the two overlap, the hour hand is picked.
            pathHourHandHook.computeBounds(rcHookH, true);
            RectF rcHookM = new RectF();
            pathMinuteHandHook.computeBounds(rcHookM, true);
            
            if (rcHookH.contains(event.getX(), event.getY())) {
                Log.i("onTouchEvent", "Hook Hour");
                mHookType = HOOK_TYPE.HOUR;
                mShowDigital = false;
            }
            else if (rcHookM.contains(event.getX(), event.getY())) {
                Log.i("onTouchEvent", "Hook Minute");
                mHookType = HOOK_TYPE.MINUTE;
                mShowDigital = false;
            }
        }
        else if (nAction == MotionEvent.ACTION_MOVE) {
            Log.i("onTouchEvent", "ACTION_MOVE");
            
            // Hook Drag Test;
            if (mHookType == HOOK_TYPE.HOUR) {
                float fAngle = calcWatchAngle(event.getX(), event.getY());
                int nHour = angleToHour(fAngle);
                Log.i("onTouchEvent + HOUR", "" + fAngle + " => " + nHour);
                
                // Only the hour changes here; dragging the minute hand never carries the hour
                // along.
                mTime.setHour(nHour);
                invalidate();
            }
            else if (mHookType == HOOK_TYPE.MINUTE) {
                float fAngle = calcWatchAngle(event.getX(), event.getY());
                int nMinute = angleToMinute(fAngle);
                Log.i("onTouchEvent + HOUR", "" + fAngle + " => " + nMinute);

                mTime.setMinute(nMinute);
                invalidate();
            }
        }
        else if (nAction == MotionEvent.ACTION_UP) {
            Log.i("onTouchEvent", "Hook Off");
            // Ending a drag releases the hand. A release that lands inside the readout area,
            // whether or not a drag came first, reveals the time.
            mHookType = HOOK_TYPE.NONE;

            // 디지털 시각 표시
            if (mRcDigital.contains(event.getX(), event.getY())) {
                mShowDigital = true;
                invalidate();
            }
        }

        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }
    
    /**
     * Returns degrees clockwise from 12 o'clock, in the range [0, 360). Touches straight above or
     * below the centre are handled apart, to avoid dividing by zero.
     */
    public float calcWatchAngle(float fX, float fY) {
        float fAngle;
        float fDx = fX - mWatchCenterX;
        float fDy = fY - mWatchCenterY;
        
        if (fDx == 0) {
            if (fDy <= 0) {
                fAngle = 0;
            }
            else {
                fAngle = 180;
            }
        }
        else {
            // Screen y grows downward, so dy is negated. For example, a touch 10px left of and
            // 10px below the centre gives atan(1) = 45, and 270 - 45 = 225, which is 7:30 on the
            // dial.
            double dblRad = Math.atan(-fDy / fDx);
            if (fDx >= 0) {
                // Touches right of centre map to (0, 180), and those left of it map to (180, 360).
                fAngle = 90 - (float)Math.toDegrees(dblRad);
            }
            else {
                fAngle = 270 - (float)Math.toDegrees(dblRad);
            }
        }

        return fAngle;
    }
    
    public int angleToMinute(double dblAngle) {
        // Truncates, so 225 degrees gives 37; angles below 360 keep the result between 0 and 59.
        return (int)((dblAngle) / 6.0);
    }
    
    public int angleToHour(double dblAngle) {
        // 225 degrees gives 7; angles below 360 keep the result between 0 and 11, which matches
        // the range TimeData starts with.
        return (int)((dblAngle) / 30.0);
    }
    
}
