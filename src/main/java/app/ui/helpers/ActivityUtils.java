/*
 * Provides static helpers for activities: dp-to-pixel conversion, display size, creating a
 * fragment from a class name, hiding the soft keyboard, checking whether a tagged dialog is
 * showing, and a feedback e-mail. The feedback path gathers ANR traces, the newest tombstones, two
 * given paths and filtered log files into one list. zipFiles writes that list to logs.zip in the
 * app's external files directory, and FileUtils.getFileUri turns the zip into the e-mail
 * attachment.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.fragments.ContentFragment;

import com.zalmetix.decatur.log.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ActivityUtils
{
  /**
   * Multiplies by the display density and truncates: at density 1.5, 11 dp gives 16.5 and returns
   * 16.
   */
  public static int dpToPx(Context context, int dp)
  {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale);
  }

  public static Point getDisplaySize(FragmentActivity act)
  {
    Display display = act.getWindowManager().getDefaultDisplay();

    int width   = display.getWidth();
    int height  = display.getHeight();

    return new Point(width, height);
  }

  /**
   * Needs a class with a public no-argument constructor. On the three caught exceptions the trace
   * is printed and null is returned, while a class that is not a ContentFragment throws
   * ClassCastException to the caller.
   */
  public static ContentFragment newFragment(String fragmentClassName)
  {
    ContentFragment created = null;
    
    try
    {
      created = (ContentFragment) Class.forName(fragmentClassName).newInstance();
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }

    return created;
  }

  public static void hideKeyboard(final Activity act)
  {
    if(act == null)
    {
      return; 
    }
    View view = act.getCurrentFocus();
    // With no focused view a new View stands in, so the second overload always gets a non-null
    // view to take the window token from.
    if(view == null)
    {
      view = new View(act);
    }
    hideKeyboard(act, view);
  }
  
  public static void hideKeyboard(final Activity act, View view)
  {
    Log.d("ActivityUtils", "Keyboard hidden");
    InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
    if(imm != null)
    {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
  
  public static interface SendCallback
  {
    void onSent();
  }

  public static void sendFeedbackEmail(final Context activity, final SendCallback callback, String emulatorFilePath, String debugLogPath, String recipient, String subject, String textBody, String fileProviderName)
  {
    // Collect ANR traces, the latest tombstones and the log files into a zip and send it by e-mail.
    ArrayList<File> logFiles = new ArrayList<File>();

    File anrDir = new File("/data/anr");
    File[] anrFiles = anrDir.listFiles();
    if(anrFiles!=null)
    {
      for (File anrFile : anrFiles) 
      {
        logFiles.add(anrFile);
      }
    }
    
    File tombstoneDir = new File("/data/tombstones");
    ArrayList<Long> lastTombs = new ArrayList<Long>(); // keep track of dates
    // of files
    File[] tombstoneFiles = tombstoneDir.listFiles();
    if(tombstoneFiles!=null)
    {
      for (File file : tombstoneFiles) 
      {
        lastTombs.add(file.lastModified());
      }
    }
    // Sorting ascending and then dropping from the front leaves the two latest times; times 100,
    // 300 and 200 become 200 and 300.
    Collections.sort(lastTombs); // get 2 latest crashes
    while (lastTombs.size() > 2) 
    {
      lastTombs.remove(0);
    }

    // start adding any tombs
    if(tombstoneFiles!=null)
    {
      for (File file : tombstoneFiles) 
      {
        // Keeps each file modified at or after the smallest kept time, so with 200 and 300 kept,
        // both files are added, plus any other file sharing one of those times. This loop only
        // runs when files exist, so the list it reads from is never empty here.
        if(file.lastModified() >= lastTombs.get(0)) 
        {
          // fresh enough crash - add to list
          logFiles.add(file);
        }
      }
    }
   
    logFiles.add(new File(emulatorFilePath));
    logFiles.add(new File(debugLogPath));

    try 
    {
      // The log is stopped and started again before the log directory is read; an IOException is
      // printed and collection goes on.
      Log.stopLog(); 
      Log.startLog();
    } catch (IOException e) 
    {
      e.printStackTrace();
    }
    
    try 
    {
      // add the log files from the log directory if it exists
      File file = new File(Log.LOG_DIRECTORY);
      if(file.exists() && file.isDirectory()) 
      {
        for (File logFile : file.listFiles()) 
        {
          // Only files with one of two name prefixes, or named UdpStats.txt in any letter case,
          // are taken.
          if(logFile.getName().startsWith("decatur") || logFile.getName().startsWith("druidhill") || logFile.getName().equalsIgnoreCase("UdpStats.txt")) 
          {
            logFiles.add(logFile);
          }
        }
      }
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
    
    String filePath = activity.getExternalFilesDir(null).getAbsolutePath() +"/logs.zip";
    
    zipFiles(logFiles, filePath);

    // The e-mail is only started when the zip exists, but the callback runs either way.
    if(new File(filePath).exists()) 
    {
      Intent i = new Intent(Intent.ACTION_SEND);
      i.setType("message/rfc822");
      i.putExtra(Intent.EXTRA_EMAIL, new String[] {recipient});
      i.putExtra(Intent.EXTRA_SUBJECT, subject);
      i.putExtra(Intent.EXTRA_TEXT, textBody);

      Uri fileUri = FileUtils.getFileUri(activity, fileProviderName, filePath);
      i.putExtra(Intent.EXTRA_STREAM, fileUri);

      activity.startActivity(i);
    }
    
    callback.onSent();
  }

  /**
   * Writes each existing file into a zip at outPath, naming each entry by the text after the last
   * slash. A failure on one file is logged, that file's stream is closed and the loop goes on. A
   * failure opening outPath or closing the zip is printed, and nothing is thrown.
   */
  public static void zipFiles(ArrayList<File> sourceFiles, String outPath)
  { 
    String tag = "Compress"; 
    
    try 
    { 
      BufferedInputStream origin = null; 
      FileOutputStream dest = new FileOutputStream(outPath); 
      ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
      byte data[] = new byte[2048];  
      
      for(File file : sourceFiles)
      {
        try
        {
          if(file.exists())
          { 
            String destination = file.getAbsolutePath();    
            
            Log.v(tag, "Adding: " + destination);
            FileInputStream fileInput = new FileInputStream(destination); 
            origin = new BufferedInputStream(fileInput, 2048); 
            
            // Two files with the same name give the same entry name. ZipOutputStream rejects the
            // second, and the catch below logs it and moves on.
            ZipEntry entry = new ZipEntry(destination.substring(destination.lastIndexOf("/") + 1)); 
            out.putNextEntry(entry); 
            
            int count; 
            
            while ((count = origin.read(data, 0, 2048)) != -1) 
            {
              out.write(data, 0, count); 
            }
            
            origin.close();  
          }
          else
          {
            Log.d(tag, file.getAbsolutePath() + " doesn't exist");
          }
        }
        catch(Exception e)
        {
          Log.d("FeedbackDialogFragment", "Error adding log file: " + file.getAbsolutePath() + ", " + e.getLocalizedMessage());
          // The file that failed is closed too; closing one already closed does nothing.
          try
          {
            if(origin != null) origin.close();
          }
          catch(Exception closeError)
          {
            Log.e(closeError);
          }
        }
      }
      out.close(); 
    } 
    catch (Exception e) 
    { 
      e.printStackTrace(); 
    } 
  }
  
  /**
   * True only when the fragment under this tag exists, has created its Dialog, and that dialog is
   * showing. A fragment under the tag that is not a DialogFragment throws ClassCastException.
   */
  public static boolean isDialogShowing(FragmentActivity activity, String tag)
  {
    boolean showing = false;
    
    DialogFragment dialog = (DialogFragment)activity.getSupportFragmentManager().findFragmentByTag(tag);
    
    if(dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing())
    {
      showing = true;
    }
    
    return showing;
  }
}
