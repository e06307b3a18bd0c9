/*
 * Builds share and view intents for a local file and opens it. A path becomes a content URI
 * through FileProvider with the given authority, or a plain file URI on devices that isKindleFire
 * matches. The MIME type is guessed from the URI's name, then from fixed video and audio extension
 * lists, and last is built as application/ plus the extension. When the path yields no URI, the
 * intent is returned without stream, data or type.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.zalmetix.decatur.log.Log;

import java.io.File;
import java.net.URLConnection;

public class FileUtils
{
  public static Intent createShareIntent(Activity activity, String authority, String fileOnSdCard) 
  {
    Intent intent = ShareCompat.IntentBuilder.from(activity).getIntent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
    Uri uri = FileUtils.getFileUri(activity, authority, fileOnSdCard);

    if(uri != null)
    {
      intent.putExtra(Intent.EXTRA_STREAM, uri);

      String mimeType = guessMimeType(uri);

      if(mimeType == null)
      {
        try
        {
          // For a path ending in report.xyz with no guess, this gives application/xyz; if it
          // throws, the type stays null.
          mimeType = "application/" + getFileExtension(uri.getPath());
        }
        catch(Exception e)
        {
          Log.e(e);
        }
      }
      intent.setType(mimeType);
      
      // A content URI needs a grant: the intent carries read access, so only the app that
      // receives the share can read the file.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    return intent;
  }

  public static Intent createViewIntent(Context context, String authority, String file)
  {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setAction(Intent.ACTION_VIEW);

    Uri uri = FileUtils.getFileUri(context, authority, file);

    if(uri != null)
    {
      String mimeType = guessMimeType(uri);
      if(mimeType == null)
      {
        // When building this type throws, the catch sets the URI without any type.
        try
        {
          intent.setDataAndType(uri, "application/" + getFileExtension(uri.getPath()));
        }
        catch(Exception e)
        {
          intent.setData(uri);
        }
      }
      else
      {
        intent.setDataAndType(uri, mimeType);
      }
    }

    return intent;
  }

  private static String guessMimeType(Uri uri)
  {
    String type = URLConnection.guessContentTypeFromName(uri.toString());

    if(type == null)
    {
      type = guessMimeTypeFromExtension(uri.toString());
    }

    return type;
  }

  /**
   * Returns the text after the last dot: /a/report.pdf gives pdf. A path with no dot comes back
   * whole, since lastIndexOf returns -1 and the substring starts at 0.
   */
  public static String getFileExtension(String file)
  {
    return file.substring(file.lastIndexOf(".") + 1);
  }

  /**
   * When no app can handle the view intent, shows noAppMessage as a long toast and logs the
   * exception instead of throwing.
   */
  public static void openFile(Context context, String authority, String file, String noAppMessage)
  {
    Intent intent = FileUtils.createViewIntent(context, authority, file);
    try
    {
      context.startActivity(intent);
    }
    catch(ActivityNotFoundException e)
    {
      Toast.makeText(context, noAppMessage, Toast.LENGTH_LONG).show();
      Log.e(e);
    }
  }

  private static boolean isKindleFire()
  {
    return Build.MANUFACTURER.equals("Amazon") && (Build.MODEL.equals("Kindle Fire") || (Build.MODEL.startsWith("KF") && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP));
  }

  public static Uri getFileUri(final Context context, String authority, String file)
  {
    Uri uri = null;
    
    // Null, empty or File.pathSeparator input returns a null URI, which both intent builders check
    // for.
    if(file != null && !File.pathSeparator.equals(file) && !file.isEmpty())
    {
      File virtualPath = new File(file);
      if(!isKindleFire())
      {
        uri = FileProvider.getUriForFile(context, authority, virtualPath);
      }
      else
      {
        uri = Uri.fromFile(virtualPath);
      }
    }
    
    return uri;
  }

  private static String guessMimeTypeFromExtension(String path)
  {
    // Splits the whole URI string on dots and compares only the last piece; a string with no dot
    // returns null.
    String[] tokens = path.split("\\.");

    if(tokens.length > 1)
    {
      final String[] videoExtensions =
        {"AAF", "3GP", "GIF", "ASF", "Divx", "AVCHD", "AVI", "CAM", "DAT", "DSHv", "FLV", "M1V", "M2V", "FLA", "FLR", "SOL", "M4V", "mkv", "WRAP", "MNG", "mov", "MPEG", "mpg", "mpe",
          "MPEG-4", "mp4", "MXF", "ROQ", "NSV", "Ogg", "RM", "SVI", "SMI", "SWF", "WMV"};
      final String[] audioExtensions =
        {"3gp", "aac", "act", "AIFF", "ALAC", "amr", "Au", "awb", "dct", "dss", "dvf", "flac", "gsm", "iklax", "IVS", "m4a", "m4p", "mmf", "mp3", "mpc", "msv", "ogg", "Opus", "ra", "raw",
          "TTA", "vox", "wav", "wv", "wma"};

      // get the suffix (e.g. png, mp4)
      final String suffix = tokens[tokens.length - 1];

      for(String extension : videoExtensions)
      {
        if(suffix.equalsIgnoreCase(extension))
        {
          return "video/*";
        }
      }
      for(String extension : audioExtensions)
      {
        if(suffix.equalsIgnoreCase(extension))
        {
          return "audio/*";
        }
      }
    }

    return null;
  }
}
