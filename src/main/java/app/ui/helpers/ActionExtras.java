/*
 * Stores and reads values in a Bundle under fixed keys. There is one key for each value type, plus
 * keys for an action name and a multi-select flag. Each bundleWith method creates a Bundle and
 * fills it through the matching put method. Each get method reads the same key back, so storing a
 * second value of one type overwrites the first. Missing keys read back with Bundle's defaults:
 * null for strings and arrays, 0 for int and false for booleans.
 */
package app.ui.helpers;

import android.content.Intent;
import android.os.Bundle;

import app.adapter.MultiSelectAdapter;

public class ActionExtras
{
  protected static final String STRING = "string";
  protected static final String INT_ARRAY = "intArray";
  protected static final String INT = "int";
  protected static final String BOOLEAN = "boolean";
  protected static final String MULTI_SELECT_ACTIVE = "MultiSelectActive";

  public static final String ACTION = "action";

  public static Bundle bundleWithInt(int i)
  {
    Bundle action = new Bundle();
    putInt(action, i);
    return action;
  }

  /**
   * Unlike the other put methods, this one returns the bundle, so calls can be chained.
   */
  public static Bundle putBoolean(Bundle action, boolean value)
  {
    action.putBoolean(BOOLEAN, value);
    return action;
  }

  public static Bundle bundleWithString(String string)
  {
    Bundle action = new Bundle();
    putString(action, string);
    return action;
  }

  public static Bundle bundleWithIntArray(int[] intArray)
  {
    Bundle action = new Bundle();
    putIntArray(action, intArray);
    return action;
  }

  /**
   * Reads the value stored under the string key of the intent's extras, the counterpart of
   * createIntent.
   */
  public static String getStringFromIntent(Intent intent)
  {
    return getString(intent.getExtras());
  }

  public static String getAction(Bundle action)
  {
    return action.getString(ACTION);
  }

  public static void putInt(Bundle action, int i)
  {
    action.putInt(INT, i);
  }

  /**
   * Does nothing when either the adapter or the bundle is null; otherwise records the adapter's
   * current multi-select state.
   */
  public static void putMultiSelectActive(Bundle action, MultiSelectAdapter adapter)
  {
    if(adapter != null)
    {
      if(action != null)
      {
        action.putBoolean(MULTI_SELECT_ACTIVE, adapter.isMultiSelect());
      }
    }
  }

  public static void putAction(Bundle action, String string)
  {
    action.putString(ACTION, string);
  }

  public static void putIntArray(Bundle action, int[] intArray)
  {
    action.putIntArray(INT_ARRAY, intArray);
  }

  public static Intent createIntent(String text)
  {
    Intent intent = new Intent();
    intent.putExtras(ActionExtras.bundleWithString(text));
    return intent;
  }

  public static void putString(Bundle action, String string)
  {
    action.putString(STRING, string);
  }

  public static boolean getBoolean(Bundle action)
  {
    return action.getBoolean(BOOLEAN);
  }

  public static int[] getIntArray(Bundle action)
  {
    return action.getIntArray(INT_ARRAY);
  }

  public static int getInt(Bundle action)
  {
    return action.getInt(INT);
  }

  public static boolean getMultiSelectActive(Bundle action)
  {
    return action.getBoolean(MULTI_SELECT_ACTIVE);
  }

  public static String getString(Bundle action)
  {
    return action.getString(STRING);
  }
}
