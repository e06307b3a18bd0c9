package app.ui.helpers;

import android.content.Context;

import app.res.DimenResources;

import java.lang.ref.WeakReference;

public class Validator
{
  /** The context. */
  protected WeakReference<Context> contextRef;

  /**
   * Instantiates a new validator.
   * 
   * @param context
   *          the context
   */
  public Validator(final Context context)
  {
    // A weak reference, so the validator doesn't keep an Activity alive. Every check returns false
    // once the context is collected.
    contextRef = new WeakReference<Context>(context);
  }

  /**
   * Verify is port number valid
   * 
   * @param port
   * @return true, if is port number valid
   */
  public boolean isPortValid(int port)
  {
    Context context = contextRef.get();
    // Both bounds are exclusive: with bounds 0 and 65536, only 1 to 65535 pass.
    return (context != null) && (port > context.getResources().getInteger(DimenResources.minPort)) && (port < context.getResources().getInteger(DimenResources.maxPort));

  }

  /**
   * Verify is device name is valid
   * 
   * @param deviceName the device name
   * @return true, if is device name is value
   */
  public boolean isDeviceNameValid(String deviceName)
  {
    Context context = contextRef.get();
    // Length bounds are inclusive, and a null name is rejected.
    return (context != null) && (deviceName != null) && (deviceName.length() >= context.getResources().getInteger(DimenResources.minDeviceNameLength))
        && (deviceName.length() <= context.getResources().getInteger(DimenResources.maxDeviceNameLength));
  }
}
