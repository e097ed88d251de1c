/*
 * Limits a field to integers no larger than a maximum by testing the text an edit would produce.
 */
package app.editor.listeners;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * InputFilter that rejects an edit whose resulting integer
 * is larger than the maximum.
 */
public class IntRangeInputFilter implements InputFilter
{
    public int MAXIMUM;

    public IntRangeInputFilter(int minimum, int maximum) {
        this.MAXIMUM = maximum;
    }

    public IntRangeInputFilter(String minimum, String maximum){
        int minimum1 = Integer.parseInt(minimum);
        this.MAXIMUM = Integer.parseInt(maximum);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){

        try
        {
            // Rebuild the text as it would read after the edit: the kept prefix, the inserted
            // characters and the kept suffix; typing "9" after "5" gives "59".
            int input = Integer.parseInt(
                    dest.toString().substring(0, dstart) + source.subSequence(start, end).toString() +
                    dest.toString().substring(dend, dest.toString().length())
            );

            // Returning null keeps the edit and "" drops the inserted text, so with maximum 59,
            // typing "0" after "6" is refused.
            if(input <= this.MAXIMUM){
                return null;
            }
            return "";
        }
        catch(NumberFormatException nfe) {
            // Text that doesn't parse, such as the empty field left after deleting every digit, is
            // let through.
            return null;
        }
    }
}
