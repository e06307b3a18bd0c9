/*
 * Turns emoticon text such as ":)" into inline images inside a Spannable. A static table, filled
 * once at class load and only read afterward, maps each emoticon to an image resource ID, with the
 * emoticon compiled as a literal regex. addEmoticons wraps plain text in a new Spannable and hands
 * it to replaceEmoticonSpans. That method runs every pattern over the text and sets an ImageSpan
 * on each match, resolving overlaps between shorter and longer emoticons.
 */
package app.ui.helpers;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import app.res.ResourceIds;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonHelper
{
	private final static Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
	/**
	 * Pattern does not override equals, so keys compare by identity and every putEmoticon call
	 * adds its own entry. HashMap iteration order is unspecified, so patterns are tried in no
	 * fixed order; the overlap rule in replaceEmoticonSpans makes the result independent of it.
	 */
	private final static Map<Pattern, Integer> emoticonIcons = new HashMap<Pattern, Integer>();

	static
	{
		putEmoticon(emoticonIcons, ":)", ResourceIds.emo_im_happy);
		putEmoticon(emoticonIcons, ":-)", ResourceIds.emo_im_happy);
		putEmoticon(emoticonIcons, ";)", ResourceIds.emo_im_winking);
		putEmoticon(emoticonIcons, ";-)", ResourceIds.emo_im_winking);
		putEmoticon(emoticonIcons, ":(", ResourceIds.emo_im_sad);
		putEmoticon(emoticonIcons, ":-(", ResourceIds.emo_im_sad);
		putEmoticon(emoticonIcons, ":'(", ResourceIds.emo_im_crying);
		putEmoticon(emoticonIcons, ":'-(", ResourceIds.emo_im_crying);
		putEmoticon(emoticonIcons, "B)", ResourceIds.emo_im_cool);
		putEmoticon(emoticonIcons, "B-)", ResourceIds.emo_im_cool);
		putEmoticon(emoticonIcons, ":-*", ResourceIds.emo_im_kissing);
		putEmoticon(emoticonIcons, ":*", ResourceIds.emo_im_kissing);
		putEmoticon(emoticonIcons, ":P", ResourceIds.emo_im_tongue_sticking_out);
		putEmoticon(emoticonIcons, ":-P", ResourceIds.emo_im_tongue_sticking_out);
		putEmoticon(emoticonIcons, ":O", ResourceIds.emo_im_yelling);
		putEmoticon(emoticonIcons, ":O", ResourceIds.emo_im_yelling);
		putEmoticon(emoticonIcons, ":-O", ResourceIds.emo_im_yelling);
		putEmoticon(emoticonIcons, ":-O", ResourceIds.emo_im_yelling);
		putEmoticon(emoticonIcons, "O:)", ResourceIds.emo_im_angel);
		putEmoticon(emoticonIcons, "O:-)", ResourceIds.emo_im_angel);
		putEmoticon(emoticonIcons, "0:)", ResourceIds.emo_im_angel);
		putEmoticon(emoticonIcons, "0:-)", ResourceIds.emo_im_angel);
		putEmoticon(emoticonIcons, ":-[", ResourceIds.emo_im_embarrassed);
		putEmoticon(emoticonIcons, ":[", ResourceIds.emo_im_embarrassed);
		putEmoticon(emoticonIcons, ":$", ResourceIds.emo_im_money_mouth);
		putEmoticon(emoticonIcons, ":-$", ResourceIds.emo_im_money_mouth);
		putEmoticon(emoticonIcons, ":-!", ResourceIds.emo_im_foot_in_mouth);
		putEmoticon(emoticonIcons, ":!", ResourceIds.emo_im_foot_in_mouth);
		putEmoticon(emoticonIcons, ":/", ResourceIds.emo_im_undecided);
		putEmoticon(emoticonIcons, ":-/", ResourceIds.emo_im_undecided);
		putEmoticon(emoticonIcons, ":D", ResourceIds.emo_im_laughing);
		putEmoticon(emoticonIcons, ":-D", ResourceIds.emo_im_laughing);
		putEmoticon(emoticonIcons, "o.O", ResourceIds.emo_im_wtf);
		putEmoticon(emoticonIcons, "O.o", ResourceIds.emo_im_wtf);
		putEmoticon(emoticonIcons, "o_O", ResourceIds.emo_im_wtf);
		putEmoticon(emoticonIcons, "O_o", ResourceIds.emo_im_wtf);
	}

	/**
	 * Builds a Spannable from the text through the shared factory and applies the emoticon scan.
	 * The scan's found flag is not passed on.
	 */
	public static Spannable addEmoticons(Context context, CharSequence text)
	{
		Spannable spannable = spannableFactory.newSpannable(text);
		EmoticonHelper.replaceEmoticonSpans(context, spannable);

		return spannable;
	}

	private static void putEmoticon(Map<Pattern, Integer> emoticonIcons, String emoticonText, int resourceId)
	{
		// Pattern.quote makes characters such as ( ) . $ * match literally, so ":-(" is not read
		// as an unclosed group.
		emoticonIcons.put(Pattern.compile(Pattern.quote(emoticonText)), resourceId);
	}

	/**
	 * Returns true if at least one image span was set. A match that is partly covered by an
	 * ImageSpan reaching outside it is left unchanged.
	 */
	public static boolean replaceEmoticonSpans(Context context, Spannable spannable)
	{
		boolean emoticonFound = false;

		for (Map.Entry<Pattern, Integer> entry : emoticonIcons.entrySet())
		{		
			Matcher matcher = entry.getKey().matcher(spannable);

			while (matcher.find())
			{
				boolean set = true;

				// Spans lying wholly inside the match are replaced, while one extending past it
				// blocks the match. Example with "O:)": if ":)" is handled first, its span 1..3
				// lies inside the later match 0..3 and is removed, giving the angel. If "O:)" is
				// handled first, its span 0..3 starts before the ":)" match at 1, so set becomes
				// false. Either way the longer emoticon wins.
				for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start() &&
						spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else
					{
						set = false;
						break;
					}

				if (set)
				{
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
					// image span.
					spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					emoticonFound = true;
				}
			}
		}

		return emoticonFound;
	}
}
