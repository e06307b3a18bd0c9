package com.zalmetix.manager.client;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalmetix.manager.client.binding.ButtonBarBinding;
import com.zalmetix.manager.client.binding.ChatPanelBinding;
import com.zalmetix.manager.client.binding.ConfigurationBindingImpl;
import com.zalmetix.manager.client.binding.ConnectingBindingImpl;
import com.zalmetix.manager.client.binding.DeviceDetailsBinding;
import com.zalmetix.manager.client.binding.DownloadBindingImpl;
import com.zalmetix.manager.client.binding.ErrorListViewBinding;
import com.zalmetix.manager.client.binding.FileBrowserBinding;
import com.zalmetix.manager.client.binding.ItemDetailsBinding;
import com.zalmetix.manager.client.binding.ListWithEmptyBinding;
import com.zalmetix.manager.client.binding.MessagePopupBinding;
import com.zalmetix.manager.client.binding.NetworkInfoBindingImpl;
import com.zalmetix.manager.client.binding.PagerBindingImpl;
import com.zalmetix.manager.client.binding.RenameFileBinding;
import com.zalmetix.manager.client.binding.ReportFormBinding;
import com.zalmetix.manager.client.binding.RootLayoutBinding;
import com.zalmetix.manager.client.binding.SearchResultsPanelBinding;
import com.zalmetix.manager.client.binding.SortOptionsBinding;
import com.zalmetix.manager.client.binding.ValueRangeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps generated layout resource ids to binding classes, so data binding can inflate a view and
 * attach the binding generated for its layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids, values are the local indices 1..19 used in the switch below. Capacity
     * 19 matches the number of entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Each index must match a case in getDataBinder. Adding a layout needs both a put here and
        // a new case there.
        layoutIds.put(R.layout.activity_navigation, 1);
        layoutIds.put(R.layout.dialog_app_info, 2);
        layoutIds.put(R.layout.dialog_download, 3);
        layoutIds.put(R.layout.dialog_feedback, 4);
        layoutIds.put(R.layout.dialog_message, 5);
        layoutIds.put(R.layout.dialog_parse_settings, 6);
        layoutIds.put(R.layout.dialog_pin_entry, 7);
        layoutIds.put(R.layout.dialog_rename_file, 8);
        layoutIds.put(R.layout.dialog_sort_files, 9);
        layoutIds.put(R.layout.dialog_validate_input, 10);
        layoutIds.put(R.layout.fragment_allow_screen_capture, 11);
        layoutIds.put(R.layout.fragment_change_device_name, 12);
        layoutIds.put(R.layout.fragment_chat, 13);
        layoutIds.put(R.layout.fragment_configuration, 14);
        layoutIds.put(R.layout.fragment_connectivity, 15);
        layoutIds.put(R.layout.fragment_inbox, 16);
        layoutIds.put(R.layout.fragment_search_results, 17);
        layoutIds.put(R.layout.include_fileexplorer_details_header, 18);
        layoutIds.put(R.layout.include_search_results_actionbar, 19);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so layouts not listed here fall through
        // to return null and are never matched by a case.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view of a binding layout carries a tag like "layout/<name>_0". It is
            // compared exactly, so a layout variant with another suffix would throw.
            Object tag = view.getTag();
            if (tag == null) {
                // A tag is required on mapped layouts; a missing tag usually means the view was
                // inflated without data binding processing.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_navigation_0".equals(tag)) {
                        return new PagerBindingImpl(component, view);
                    }
                    // The layout id matched but the tag names another layout or variant, so
                    // binding would be built against the wrong view tree.
                    throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/dialog_app_info_0".equals(tag)) {
                        return new NetworkInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_app_info is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/dialog_download_0".equals(tag)) {
                        return new DownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/dialog_feedback_0".equals(tag)) {
                        return new ReportFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/dialog_message_0".equals(tag)) {
                        return new MessagePopupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/dialog_parse_settings_0".equals(tag)) {
                        return new ErrorListViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_parse_settings is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/dialog_pin_entry_0".equals(tag)) {
                        return new ItemDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pin_entry is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/dialog_rename_file_0".equals(tag)) {
                        return new RenameFileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rename_file is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/dialog_sort_files_0".equals(tag)) {
                        return new SortOptionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sort_files is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/dialog_validate_input_0".equals(tag)) {
                        return new ValueRangeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_validate_input is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_allow_screen_capture_0".equals(tag)) {
                        return new ButtonBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_allow_screen_capture is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_change_device_name_0".equals(tag)) {
                        return new DeviceDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_device_name is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_chat_0".equals(tag)) {
                        return new ChatPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fragment_configuration_0".equals(tag)) {
                        return new ConfigurationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_configuration is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fragment_connectivity_0".equals(tag)) {
                        return new ConnectingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_connectivity is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/fragment_inbox_0".equals(tag)) {
                        return new ListWithEmptyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/fragment_search_results_0".equals(tag)) {
                        return new SearchResultsPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_results is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/include_fileexplorer_details_header_0".equals(tag)) {
                        return new RootLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_fileexplorer_details_header is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/include_search_results_actionbar_0".equals(tag)) {
                        return new FileBrowserBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_search_results_actionbar is invalid. Received: " + tag);
                }
            }
        }
        // Either the id is not in layoutIds or no case matched. Callers then fall back to the
        // dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array has no root to inspect, so null is returned instead of indexing
        // views[0].
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is checked for a tag. No layout here builds a merge binding, so a
            // mapped id still ends with null.
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
