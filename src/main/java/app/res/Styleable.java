package app.res;

import com.zalmetix.manager.client.R;

/**
 * Holds the LabeledView attribute array and the index of each attribute in it (see
 * res/values/attrs.xml). Assigned in the static block from R, so callers read them at run time.
 */
public final class Styleable {
    public static final int[] LabeledView;
    public static final int LabeledView_labelText;
    public static final int LabeledView_valueHintEnabled;
    public static final int LabeledView_valueIMEOptions;
    public static final int LabeledView_valueMaxLength;
    public static final int LabeledView_valueTextAppearance;
    public static final int LabeledView_valueTextId;
    public static final int LabeledView_valueTextSize;

    static {
        LabeledView = R.styleable.LabeledView;
        LabeledView_labelText = R.styleable.LabeledView_labelText;
        LabeledView_valueHintEnabled = R.styleable.LabeledView_valueHintEnabled;
        LabeledView_valueIMEOptions = R.styleable.LabeledView_valueIMEOptions;
        LabeledView_valueMaxLength = R.styleable.LabeledView_valueMaxLength;
        LabeledView_valueTextAppearance = R.styleable.LabeledView_valueTextAppearance;
        LabeledView_valueTextId = R.styleable.LabeledView_valueTextId;
        LabeledView_valueTextSize = R.styleable.LabeledView_valueTextSize;
    }
}
