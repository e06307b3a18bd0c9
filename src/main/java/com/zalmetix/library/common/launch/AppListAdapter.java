/*
 * Adapts a list of AppInfo to ListView rows that show each app's label and icon. A row is inflated
 * only when no convertView is passed in. Its child views are cached in a ViewHolder stored as the
 * row's tag, so later binds skip findViewById.
 */
package com.zalmetix.library.common.launch;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.Layout;
import app.res.ViewIds;

import java.util.List;

public class AppListAdapter extends BaseAdapter
{
	private List<AppLauncher.AppInfo> apps;
	
	public AppListAdapter(List<AppLauncher.AppInfo> apps)
	{
		this.apps = apps;
	}
	
	@Override
	public int getCount()
	{
		return apps.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return apps.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0; LauncherActivity picks items by position, not by id.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		View rowView = convertView;
		ViewHolder holder;
		
		if(rowView != null)
		{  
			// A recycled row carries the holder set in the else branch, the only place rows are
			// created and tagged.
			holder = (ViewHolder)rowView.getTag();
	    }
		else 
		{	
			holder = new ViewHolder();
        	LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        	// attachToRoot is false because the ListView adds the row itself; passing parent still
        	// lets its layout params apply.
        	rowView = inflater.inflate(Layout.list_item_activity_launcher, parent, false);
        	holder.icon = rowView.findViewById(ViewIds.list_item_image);
        	holder.label = rowView.findViewById(ViewIds.list_item_text);
        	rowView.setTag(holder);
        } 
		
		AppLauncher.AppInfo app = apps.get(position);
		holder.label.setText(app.label);
		
		// setBackground exists from Jelly Bean on, and older versions use setBackgroundDrawable;
		// either way the icon fills the view's bounds as its background.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			holder.icon.setBackground(app.icon);
		}
		else
		{
			holder.icon.setBackgroundDrawable(app.icon);
		}
			
		return rowView;
	}
	
	private class ViewHolder
	{
		ImageView icon;
		TextView label;
	}
}
