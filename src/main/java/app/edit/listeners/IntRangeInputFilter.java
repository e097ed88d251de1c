/*
 * InputFilter that blocks an edit when the text it would produce parses to an integer above the
 * given maximum. Only the maximum is stored; the minimum string is parsed, so a non-numeric
 * minimum throws at construction.
 */
package app.edit.listeners;

import android.text.InputFilter;
import android.text.Spanned;

public class IntRangeInputFilter implements InputFilter {
    public int maxValue;

    public IntRangeInputFilter(String minStr, String maxStr) {
        Integer.parseInt(minStr);
        this.maxValue = Integer.parseInt(maxStr);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, 
                              Spanned dest, int dstart, int dend) {
        try {
            String beforeCursor = dest.toString().substring(0, dstart);
            String insertedText = source.subSequence(start, end).toString();
            String afterCursor = dest.toString().substring(dend, dest.toString().length());
            
            // The candidate text is rebuilt as prefix plus insertion plus suffix. For example,
            // dest "2" with "5" typed at the end gives 25, which a 23 maximum rejects by returning
            // "".
            int resultValue = Integer.parseInt(beforeCursor + insertedText + afterCursor);
            
            if (resultValue <= maxValue) {
                return null; // Allow
            }
        } catch (NumberFormatException e) {
            return null; // Allow
        }
        
        return ""; // Reject
    }
}
