/*
 * Intro step that asks the user to allow screen capture. requestScreenCapture starts
 * ScreenCaptureActivityForIntro for a result. When a result returns under REQUEST_ALLOW_CAPTURE,
 * the hosting activity is told through ScreenCaptureListener if it implements that interface.
 */
package com.zalmetix.manager.client.messages;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.ScreenCaptureActivityForIntro;
import com.zalmetix.manager.client.binding.ButtonBarBaseBinding;

import app.fragments.ContentFragment;

public class ScreenCaptureFragment extends ContentFragment
{
    /**
     * Identifies this fragment's request when the result comes back in onActivityResult.
     */
    private static final int REQUEST_ALLOW_CAPTURE = 101;
    
    private ButtonBarBaseBinding binding;
    
    
    public interface ScreenCaptureListener
    {
        void onCaptureAllowed();
    }
    
    public void requestScreenCapture()
    {
        startActivityForResult(new Intent(getActivity(), ScreenCaptureActivityForIntro.class), REQUEST_ALLOW_CAPTURE);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode and data are not read, so the activity is notified for any result of this
        // request, including a cancelled one.
        if (requestCode == REQUEST_ALLOW_CAPTURE)
        {
            FragmentActivity activity = getActivity();
            if (activity instanceof ScreenCaptureListener) {
                ((ScreenCaptureListener)activity).onCaptureAllowed();
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_allow_screen_capture, container, false);
        // Gives the layout's bindings this fragment, so they can call requestScreenCapture.
        this.binding.setViewModel(this);
        return this.binding.getRoot();
    }
}
