/*
 * Copies the app's R layout ids into fields of its own so code in other packages refers to one
 * class. Because the fields are assigned in a static block, they are not compile-time constants,
 * so they are not inlined into callers and cannot be switch case labels.
 */
package app.res;

import com.zalmetix.manager.client.R;

/**
 * Holds the layout ids the library code inflates. Assigned in the static block from R, so callers
 * read them at run time.
 */
public final class Layout {
    public static final int activity_launcher;
    public static final int container_dialog;
    public static final int container_singlepane;
    public static final int list_item_activity_launcher;
    public static final int list_item_chat_message;
    public static final int listitem_file_detail;
    public static final int listitem_file_icon;
    public static final int listitem_file_thumb;
    public static final int listitem_inbox;

    static {
        activity_launcher = R.layout.activity_launcher;
        container_dialog = R.layout.container_dialog;
        container_singlepane = R.layout.container_singlepane;
        list_item_activity_launcher = R.layout.list_item_activity_launcher;
        list_item_chat_message = R.layout.list_item_chat_message;
        listitem_file_detail = R.layout.listitem_file_detail;
        listitem_file_icon = R.layout.listitem_file_icon;
        listitem_file_thumb = R.layout.listitem_file_thumb;
        listitem_inbox = R.layout.listitem_inbox;
    }
}
