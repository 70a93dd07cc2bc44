/*
 * Holds an hour and minute, taken from the local clock when the object is built and changeable
 * afterwards, and formats them either as a two-digit clock string or as a question-mark
 * placeholder in one of three label styles.
 */
package calrolix.neodreamer.ReadWatch;

import android.util.Log;

import java.util.Calendar;

public class TimeData {
    private int mHour;
    private int mMinute;

    public TimeData() {
        Calendar cal = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field, so mHour starts between 0 and 11, and noon and
        // midnight both give 0.
        mHour = cal.get(Calendar.HOUR);
        mMinute = cal.get(Calendar.MINUTE);

        Log.i("TimeData()", "Created > " + mHour + ":" + mMinute);
    }  

    public int getHour() {
        return mHour;
    }
    
    public void setHour(int nHour) {
        mHour = nHour;
    }
    
    public int getMinute() {
        return mMinute;
    }

    public void setMinute(int nMinute) {
        mMinute = nMinute;
    }

    public enum LANG_TYPE {
        LANG_SYMBOL,
        LANG_ENGLISH,
        LANG_KOREAN
    };
    
    public String getTimeString(LANG_TYPE lang) {
        String strTime = "";
        switch (lang) {
        case LANG_ENGLISH:
            // An hour of 0 is printed as 12, so 0:05 becomes "12:05", while 7:30 becomes "07:30".
            strTime = String.format("%02d:%02d", mHour != 0 ? mHour : 12, mMinute);
            break;
        case LANG_KOREAN:
            strTime = String.format("%02d시 %02d분", mHour != 0 ? mHour : 12, mMinute);
            break;
        // LANG_SYMBOL lands here and produces the same text as LANG_ENGLISH.
        default:
            strTime = String.format("%02d:%02d", mHour != 0 ? mHour : 12, mMinute);
            break;
        }
        
        return strTime;
    }
    
    /**
     * Gives the masked form of whichever layout getTimeString would use for the same style.
     */
    public String getUnknowTimeString(LANG_TYPE lang) {
        String strTime = "";
        switch (lang) {
        case LANG_ENGLISH:
            strTime = "??:??";
            break;
        case LANG_KOREAN:
            strTime = "??시 ??분";
            break;
        default:
            strTime = "??:??";
            break;
        }
        
        return strTime;
    }
}
