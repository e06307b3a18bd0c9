package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Layout;
import app.res.ViewIds;
import app.ui.helpers.EmoticonHelper;

import com.zalmetix.decatur.object.ChatElement;
import com.zalmetix.library.view.LabeledTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A BaseAdapter that is tasked with managing the ListView entries of specified ChatElements.
 */
public abstract class ChatAdapter extends BaseAdapter
{
    //Some colors for the entries
    private static final int colorPalette[] =
    {
        0xff2c6dac,
        0xff2eb62e,
        0xffc43131,
        0xffff0000,
        0xffff6a00,
        0xffffd800,
        0xffb6ff00,
        0xff4cff00,
        0xff00ff21,
        0xff00ff90,
        0xff00ffff,
        0xff0094ff,
        0xff0026ff,
        0xff4800ff,
        0xffb200ff,
        0xffff00dc,
        0xffff006e
    };

    //Hash map storing colors associated with members names
    private ConcurrentHashMap<String, Integer> memberColors = new ConcurrentHashMap<String, Integer>();
    //Next index into the color palette to be used
    int nextColorIndex = 0;
    //List of elements that will be displayed in the list
    private List<ChatElement> elements;
    //String required to denote joining a chat
    public abstract String getJoinFormat();
    //String required to denote leaving a chat
    public abstract String getLeaveFormat();
    //List of styled messages. This is required so that styled text does not have to be generated on the fly resulting in slow lists.
    private List<Spannable> spannables;

    /**
     * Creates a new ChatAdapter using the specified list of ChatElements to be displayed.
     */
    public ChatAdapter(Context context, List<ChatElement> elements)
    {
        // The list is kept by reference, so addElement appends to the caller's list too.
        this.elements = elements;
        // One styled entry per element, in the same order as elements; getView looks them up by
        // position, so both lists must grow together.
        spannables = Collections.synchronizedList(new ArrayList<Spannable>());
        //For each element
        for (ChatElement element : this.elements)
        {
            // Registers every initial element so colours and styled text exist before the first
            // getView.
            registerElement(context, element);
        }
    }

    /**
     * Builds a Spannable containing the text to be displayed for the specified element.
     */
    private Spannable buildSpannable(ChatElement element, Context context)
    {
        //Get the correct format string
        String format = element.isJoinMessage() ? getJoinFormat() : getLeaveFormat();
        //Build a styled string made of the message
        String memberName = element.getMember();
        // The format is expected to hold one placeholder for the member name.
        String unspanned = String.format(format, memberName);
        Spannable spanned = Spannable.Factory.getInstance().newSpannable(unspanned);
        //Depending on locale (arabic displays RTL) position of name match must be changed.
        if (Locale.getDefault().getISO3Language().equalsIgnoreCase("ara"))
        {
            // For Arabic the name is assumed to sit at the end of the formatted string, so the
            // span covers the last memberName.length() characters; e.g. a 20-character string with
            // a 5-character name colours 15 to 20.
            spanned.setSpan(new ForegroundColorSpan(memberColors.get(memberName)), spanned.length() - memberName.length(), spanned.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else
        {
            // Otherwise the name is assumed to open the string, so characters 0 to
            // memberName.length() are coloured.
            spanned.setSpan(new ForegroundColorSpan(memberColors.get(memberName)), 0, memberName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    /**
     * Utility method that makes sure that resources for the element are created.
     */
    private void registerElement(Context context, ChatElement element)
    {
        //If the color is not registered
        if (!memberColors.containsKey(element.getMember()))
        {
            //If the end of the palette is reached, loop again
            if (colorPalette.length == nextColorIndex)
            {
                // Colours wrap round: the 18th new member reuses the first palette entry, so two
                // members can share a colour.
                nextColorIndex = 0;
            }
            //Add a new color for the member
            memberColors.put(element.getMember(), colorPalette[nextColorIndex]);
            //Move to next color
            nextColorIndex++;
        }
        //Add an emoticon styled spannable for the text
        spannables.add(EmoticonHelper.addEmoticons(context, element.getText()));
    }

    /**
     * Appends a new ChatElement to the list of displayed elements using the specified context
     * to generate correct resources.
     */
    public void addElement(Context context, ChatElement element)
    {
        //Add the element
        elements.add(element);
        //Refresh resources
        registerElement(context, element);
    }

    /**
     * Returns the total number of elements in the list
     */
    @Override
    public int getCount()
    {
        // Count comes from elements, while spannables is indexed by the same positions, so both
        // must stay equal in length.
        return elements.size();
    }

    /**
     * Returns the element at the specified position
     */
    @Override
    public Object getItem(int position)
    {
        // Out-of-range positions give null; getView relies on this for position - 1 when position
        // is 0.
        if (position < elements.size() && position >= 0)
            return elements.get(position);
        return null;
    }

    /**
     * Returns the id of the specified element (zero)
     */
    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Creates a view to be displayed at the specified position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        //Inflate from XML
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(Layout.list_item_chat_message, null);
        //Find the message label
        LabeledTextView message = view.findViewById(ViewIds.message);
        //Get the label
        TextView label = message.getLabel();
        //Get the divider
        View divider = view.findViewById(ViewIds.divider);
        //By default, make the divider hidden
        divider.setVisibility(View.GONE);

        //Find the current element at this position
        ChatElement current = (ChatElement) getItem(position);
        //If the current element is null (invalid position), hide the entire view area
        if (current == null)
        {
            // A null element yields a hidden but non-null view, since the list still needs a View
            // back.
            view.setVisibility(View.GONE);
            return view;
        }
        //Make sure this view is visible
        view.setVisibility(View.VISIBLE);
        //Find the previous member
        ChatElement previous = (ChatElement) getItem(position - 1);

        //Should the label be hidden? This is true if the previous item is null OR current => system, previous => system OR current member name == previous member name
        boolean hideLabel = previous == null || (previous.isSystemMessage() && current.isSystemMessage()) || (!previous.isSystemMessage() && !current.isSystemMessage() && previous.getMember().equals(current.getMember()));

        // The name label and divider appear only where the speaker changes; consecutive system
        // messages, or messages by the same member, share one header.
        if (hideLabel)
        {
            //Hide the label
            label.setVisibility(View.INVISIBLE);
            //Hide the divider
            divider.setVisibility(View.GONE);
        } else
        {
            //Display the label
            label.setVisibility(View.VISIBLE);
            //Display the divider
            divider.setVisibility(View.VISIBLE);
        }

        //If the element is a join or leave message
        if (current.isJoinMessage() || current.isLeaveMessage())
        {
            // Join and leave lines carry the name inside the message, so the label stays empty.
            label.setText("");
            //Build styled spannable
            Spannable spannable = buildSpannable(current, parent.getContext());
            //Attach
            message.setText(spannable);
            // Typeface is reset on every bind because the previous style of this row is not known.
            message.setTypeface(null, Typeface.NORMAL);
        } else
        {
            //If it is a system message
            if (current.isSystemMessage())
            {
                //Make the label empty
                label.setText("");
                //Set the message
                message.setText(current.getText());
                //Make it BOLD
                message.setTypeface(null, Typeface.BOLD);
            } else
            {
                //Set the label to member name
                label.setText(current.getMember());
                //Make the color match whatever we chose for him at the start
                label.setTextColor(memberColors.get(current.getMember()));
                //Get the spannable for the text
                Spannable spannable = spannables.get(position);
                //Attach
                message.setText(spannable);
                // Normal weight undoes any bold left by a system message.
                message.setTypeface(null, Typeface.NORMAL);
            }
        }
        //Allow message to span over multiple lines
        message.setSingleLine(false);
        return view;
    }
}
