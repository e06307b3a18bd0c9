/*
 * Copies the app's R drawable ids into fields of its own so code in other packages refers to one
 * class. Because each field is assigned in the static block, none is a compile-time constant, so
 * callers read the values at run time and cannot use them as switch case labels.
 */
package app.res;

import com.zalmetix.manager.client.R;

/**
 * Holds the drawable ids the library code shows. Assigned in the static block from R, so callers
 * read them at run time.
 */
public final class ResourceIds {
    /**
     * The fifteen emo_im_ fields come first, then five ic_ icons, then two shape drawables,
     * twenty-two ids in all.
     */
    public static final int emo_im_angel;
    public static final int emo_im_cool;
    public static final int emo_im_crying;
    public static final int emo_im_embarrassed;
    public static final int emo_im_foot_in_mouth;
    public static final int emo_im_happy;
    public static final int emo_im_kissing;
    public static final int emo_im_laughing;
    public static final int emo_im_money_mouth;
    public static final int emo_im_sad;
    public static final int emo_im_tongue_sticking_out;
    public static final int emo_im_undecided;
    public static final int emo_im_winking;
    public static final int emo_im_wtf;
    public static final int emo_im_yelling;
    public static final int ic_filetransfer_file_large;
    public static final int ic_message_info;
    public static final int ic_message_question;
    public static final int ic_message_stop;
    public static final int ic_message_warning;
    public static final int shape_square_secondarydash_border;
    public static final int shape_square_secondarysolid_border_transparentteriary_fill;

    static {
        emo_im_angel = R.drawable.emo_im_angel;
        emo_im_cool = R.drawable.emo_im_cool;
        emo_im_crying = R.drawable.emo_im_crying;
        emo_im_embarrassed = R.drawable.emo_im_embarrassed;
        emo_im_foot_in_mouth = R.drawable.emo_im_foot_in_mouth;
        emo_im_happy = R.drawable.emo_im_happy;
        emo_im_kissing = R.drawable.emo_im_kissing;
        emo_im_laughing = R.drawable.emo_im_laughing;
        emo_im_money_mouth = R.drawable.emo_im_money_mouth;
        emo_im_sad = R.drawable.emo_im_sad;
        emo_im_tongue_sticking_out = R.drawable.emo_im_tongue_sticking_out;
        emo_im_undecided = R.drawable.emo_im_undecided;
        emo_im_winking = R.drawable.emo_im_winking;
        emo_im_wtf = R.drawable.emo_im_wtf;
        emo_im_yelling = R.drawable.emo_im_yelling;
        ic_filetransfer_file_large = R.drawable.ic_filetransfer_file_large;
        ic_message_info = R.drawable.ic_message_info;
        ic_message_question = R.drawable.ic_message_question;
        ic_message_stop = R.drawable.ic_message_stop;
        ic_message_warning = R.drawable.ic_message_warning;
        shape_square_secondarydash_border = R.drawable.shape_square_secondarydash_border;
        shape_square_secondarysolid_border_transparentteriary_fill = R.drawable.shape_square_secondarysolid_border_transparentteriary_fill;
    }
}
