package app.ui.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Helper class for use with a TextWatcher.  Integer values outside
 * 0..maxValue are rejected by restoring the last accepted text.
 */
public class NumberRangeWatcher implements TextWatcher
{
    /**
     * Starts blank, so the first out-of-range entry clears the field.
     */
    private String lastValidText = "";
    private EditText editText;
    private int maxValue;

    public NumberRangeWatcher(EditText editText, int maxValue)
    {
        this.editText = editText;
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        try
        {
            // Parsing "007" gives 7; text that overflows int throws and so counts as non-numeric
            // below.
            int value = Integer.parseInt(s.toString());
            if (value < 0 || value > maxValue)
            {
                // If outside valid range, restore to the last
                // known good value.
                editText.setText(lastValidText);
                return;
            }
        }
        catch (NumberFormatException e)
        {
            // Text that isn't an integer (including blank text)
            // is accepted as it is.
        }

        // Remember the accepted text so it can be restored later.
        lastValidText = s.toString();
    }
}
