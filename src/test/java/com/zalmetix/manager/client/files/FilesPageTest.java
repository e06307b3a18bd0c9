/*
 * Drives the Files page end to end under Robolectric. openFilesPage starts NativeService, wraps
 * its CoreMod in a ControlDriver, has the driver drop files into the DropBox folder and opens
 * NavigationActivity on the FILES action. Each test then works the grid, the toolbar menu, the
 * column headers and the dialogs, and checks the list order, the tab badge, the count text and the
 * files on disk. The engine posts every change to the main looper, so each step that should show
 * on screen is followed by host.settle before anything is asserted. openFilesPage must run first
 * in each test because it sets control, activity and grid, and tearDown shuts the host down after
 * every test.
 */
package com.zalmetix.manager.client.files;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import app.adapter.FileIconAdapter;
import app.adapter.FileThumbAdapter;
import app.services.AppStarter;
import app.ui.helpers.FileUtils;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Files page as the user works it: files the Control drops arrive in the engine's DropBox and
 * the page lists, sorts, renames, deletes, opens and shares them.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesPageTest {
    /**
     * Modification times for the dropped files, increasing in this order, so sorting by time gives
     * b.txt, a.pdf, c.png while sorting by name gives a.pdf, b.txt, c.png.
     */
    private static final long MAY_2019 = 1558000000000L, MAY_2020 = 1590000000000L, MAY_2021 = 1621000000000L;

    private final AppHost host = new AppHost();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * These three are set by openFilesPage and stay null until it runs.
     */
    private ControlDriver control;
    private FragmentActivity activity;
    private GridView grid;

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** The service runs, the Control drops b.txt (3000 bytes, 2019), a.pdf (500, 2020) and an image c.png (2021) unless empty. */
    private void openFilesPage(boolean empty) throws Exception {
        SplashActivity.setShowIntro(context, false);
        SplashActivity.setShowDownloadPrompt(context, false);
        AppStarter.startServiceSimple(context, new AppStarter.ServiceStartListener() {
            @Override
            public void onStarted() {
            }
        }, NativeService.class);
        // Runs the main looper so the service start completes before getInstance is read below.
        host.settle(0);
        control = new ControlDriver(NativeService.getInstance().getCoreMod());
        // The files are dropped in b, a, c order so that the name-sorted list differs from arrival
        // order. Each dropFile writes the file, rescans the DropBox and posts notifications that
        // the page receives once the looper runs.
        if (!empty) {
            control.dropFile("b.txt", new byte[3000], MAY_2019);
            control.dropFile("a.pdf", new byte[500], MAY_2020);
            control.dropFile("c.png", image(), MAY_2021);
        }
        // The activity starts after the drops, so the page finds the three files on its first
        // load; the grid is looked up only after this settle.
        activity = (FragmentActivity) host.start(NavigationActivity.createSessionIntent(context, "com.zalmetix.manager.client.action.FILES", false));
        host.settle(0);
        grid = activity.findViewById(R.id.resultsGrid);
    }

    private static byte[] image() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Makes a 7 by 5 PNG, so the thumbnail test can check that the loaded bitmap is 7 wide.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items in display order, which follows the engine's current sort.
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((FileExplorerFile) grid.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private int position(String name) throws Exception {
        // Returns -1 when the name is not listed.
        return names().indexOf(name);
    }

    private void tap(String name) throws Exception {
        int position = position(name);
        // Uses the child at the same index as the position, which matches only while the grid's
        // first visible item is position 0.
        grid.performItemClick(grid.getChildAt(position), position, position);
        host.settle(0);
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.action_bar);
        // Fails the test when the action is hidden, so a test cannot trigger an action the user
        // could not reach.
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
        host.settle(0);
    }

    private AlertDialog dialog(String tag) {
        // Finds the DialogFragment by its tag and returns its AlertDialog; a missing tag ends in a
        // NullPointerException.
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private void click(int columnTextId) {
        ((View) activity.findViewById(columnTextId).getParent()).performClick();
        host.settle(0);
    }

    private String badge() {
        // Tab 1 is the files tab. A hidden badge reads as empty text, so tests can assert "" when
        // no count is shown.
        TextView badge = ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).getCustomView().findViewById(R.id.tab_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private TextView countText() {
        // The count label is the first child of the drawer handle; clicking it toggles the drawer.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.searchResultsDrawerHandle)).getChildAt(0);
    }

    private File dropBox() throws Exception {
        // The folder the engine scans, used to check renames and deletes on disk.
        return new File(NativeService.getInstance().getFileExplorer().getDropboxPath());
    }

    @Test
    public void listsTheDroppedFilesWithNameSizeAndDateAndCountsThemOnTheTab() throws Exception {
        openFilesPage(false);

        // The default order is by name ascending, not the order in which the files were dropped.
        assertEquals(asList("a.pdf", "b.txt", "c.png"), names());
        View row = grid.getAdapter().getView(position("b.txt"), null, grid);
        assertEquals("b.txt", ((TextView) row.findViewById(R.id.filename)).getText().toString());
        assertEquals("2 KB", ((TextView) row.findViewById(R.id.filesize)).getText().toString());
        // Only the date part is compared, in the device's date format; the text after the space is
        // not checked.
        String date = android.text.format.DateFormat.getDateFormat(context).format(new Date(MAY_2019));
        assertTrue(((TextView) row.findViewById(R.id.filemodified)).getText().toString().startsWith(date + " "));
        assertEquals("3", badge());
        assertEquals("3 files", countText().getText().toString());

        // A file dropped while the page is open reaches it through the DropBox add notification
        // once the looper runs, and the list keeps name order.
        control.dropFile("d.txt", new byte[1], MAY_2021);
        host.settle(0);
        assertEquals(asList("a.pdf", "b.txt", "c.png", "d.txt"), names());
        assertEquals("4", badge());
        assertEquals("4 files", countText().getText().toString());
    }

    @Test
    public void eachSortOrderPutsTheFilesInOrder() throws Exception {
        openFilesPage(false);

        // The first click on a column sorts it ascending. Size puts the small PNG before a.pdf
        // (500) and b.txt (3000); modified gives 2019, 2020, 2021.
        click(R.id.statusBarSize);
        assertEquals(asList("c.png", "a.pdf", "b.txt"), names());
        click(R.id.statusBarModified);
        assertEquals(asList("b.txt", "a.pdf", "c.png"), names());
        click(R.id.statusBarName);
        assertEquals(asList("a.pdf", "b.txt", "c.png"), names());
        // A second click on the same column reverses its order.
        click(R.id.statusBarName);
        assertEquals(asList("c.png", "b.txt", "a.pdf"), names());

        // The status bar opens the sort dialog: by size, descending.
        ((View) activity.findViewById(R.id.statusBarName).getParent().getParent()).performClick();
        host.settle(0);
        AlertDialog sort = dialog("SortFilesDialogFragment");
        ((CompoundButton) sort.findViewById(R.id.size)).setChecked(true);
        ((CompoundButton) sort.findViewById(R.id.descending)).setChecked(true);
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(0);
        // Size descending gives 3000, then 500, then the PNG.
        assertEquals(asList("b.txt", "a.pdf", "c.png"), names());
    }

    @Test
    public void renameChangesTheFileOnDiskAndInTheList() throws Exception {
        openFilesPage(false);

        // A single tap selects the file so that the rename action applies to it.
        tap("b.txt");
        menu(R.id.action_rename);
        AlertDialog rename = dialog("RenameFileDialogFragment");
        ((EditText) rename.findViewById(R.id.newFileName)).setText("notes.txt");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(0);

        // The engine renames on disk only when no file already has the new name, and the list
        // re-sorts so that notes.txt comes last.
        assertTrue(new File(dropBox(), "notes.txt").isFile());
        assertFalse(new File(dropBox(), "b.txt").exists());
        assertEquals(asList("a.pdf", "c.png", "notes.txt"), names());
    }

    @Test
    public void deleteRemovesTheSelectedFiles() throws Exception {
        openFilesPage(false);

        // A tap selects a.pdf and a long click adds c.png, so delete acts on both files.
        tap("a.pdf");
        int image = position("c.png");
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(image), image, image);
        host.settle(0);
        menu(R.id.action_delete);

        // Each deleted entry leaves a null slot in the engine that the count skips, so the badge
        // drops to 1 and the count text uses the singular.
        assertEquals(asList("b.txt"), names());
        assertFalse(new File(dropBox(), "a.pdf").exists());
        assertFalse(new File(dropBox(), "c.png").exists());
        assertEquals("1", badge());
        assertEquals("1 file", countText().getText().toString());
    }

    @Test
    public void anEmptyDropBoxShowsNoFiles() throws Exception {
        openFilesPage(true);

        // With no files the grid is hidden in favour of the empty notice, and the badge is not
        // shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noFiles).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("", badge());
    }

    @Test
    public void aDoubleTapOpensTheFileThroughTheFileProvider() throws Exception {
        openFilesPage(false);

        int image = position("c.png");
        // Two clicks on the same item before settling open it, whereas tap() makes one click and
        // only selects.
        grid.performItemClick(grid.getChildAt(image), image, image);
        grid.performItemClick(grid.getChildAt(image), image, image);
        host.settle(0);

        // The most recent entry in host.outside is the intent that the double tap sent.
        Intent open = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/png", open.getType());
        // The file goes out as a content URI under the app's FileProvider authority.
        assertEquals(context.getString(R.string.fileProvider), open.getData().getAuthority());
        assertTrue(open.getData().getPath().endsWith("/c.png"));
    }

    @Test
    public void shareSendsTheSelectedFileWithATypeItsReceiversMatch() throws Exception {
        openFilesPage(false);
        // A .log file is added so the share type can be checked for an extension none of the other
        // files use.
        control.dropFile("notes.log", new byte[10], MAY_2021);
        host.settle(0);

        tap("notes.log");
        menu(R.id.action_share);

        Intent share = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(context.getString(R.string.fileProvider), stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/notes.log"));
        assertEquals("application/log", share.getType());
    }

    /** A screen that notes the lasting grants it gives other apps. */
    public static class GrantingActivity extends FragmentActivity {
        /**
         * Packages passed to grantUriPermission; calls are recorded here instead of granting
         * anything.
         */
        final List<String> granted = new ArrayList<>();

        @Override
        public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
            granted.add(toPackage);
        }
    }

    @Test
    public void aSharedFileGoesOnlyToTheAppThatReceivesItAndOnlyToRead() throws Exception {
        openFilesPage(false);
        // Registers a receiver for plain-text sends, so createShareIntent has an app it could
        // grant to.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Send";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        // Built directly with Robolectric, so that its grantUriPermission override is the one
        // createShareIntent calls.
        GrantingActivity screen = Robolectric.buildActivity(GrantingActivity.class).setup().get();

        Intent share = FileUtils.createShareIntent(screen, context.getString(R.string.fileProvider), new File(dropBox(), "b.txt").getPath());

        assertEquals("text/plain", share.getType());
        // No lasting grant goes to the resolved app; its access comes only from the intent's
        // flags.
        assertEquals(asList(), screen.granted);
        // Masking with both grant flags checks that read is set and write is not.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Test
    public void aRowBoundAfterTheEngineStoppedIsLeftEmpty() throws Exception {
        openFilesPage(false);
        // Stops the service. getView afterwards still returns a row, but with no file name.
        AppStarter.requestStop(() -> { });
        host.settle(0);

        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("", ((TextView) row.findViewById(R.id.filename)).getText().toString());
    }

    @Test
    public void theTypeColumnSwitchesToIconsThenThumbnails() throws Exception {
        openFilesPage(false);
        // The status bar holding the column headers; its fourth child switches how the type column
        // is drawn.
        ViewGroup statusBar = (ViewGroup) activity.findViewById(R.id.statusBarName).getParent().getParent();

        statusBar.getChildAt(3).performClick();
        host.settle(0);
        assertTrue(grid.getAdapter() instanceof FileIconAdapter);

        statusBar.getChildAt(3).performClick();
        // Settles with 100 rather than 0 before the thumbnail bitmap is read.
        host.settle(100);
        assertTrue(grid.getAdapter() instanceof FileThumbAdapter);
        ImageView thumbnail = grid.getChildAt(position("c.png")).findViewById(R.id.fileIcon);
        // A width of 7 matches the bitmap from image(), so the thumbnail shows the file's own
        // image.
        assertEquals(7, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aThumbnailStillLoadingIsNotShownInARowReusedForAnotherFile() throws Exception {
        openFilesPage(false);
        // A separate adapter over the same explorer, so its views can be bound and reused by hand.
        FileThumbAdapter thumbnails = new FileThumbAdapter(new Handler(), activity, NativeService.getInstance().getFileExplorer());

        // The row starts loading c.png's thumbnail, then is rebound to b.txt before that load
        // finishes.
        View row = thumbnails.getView(position("c.png"), null, grid);
        thumbnails.getView(position("b.txt"), row, grid);
        ImageView icon = row.findViewById(R.id.fileIcon);
        Drawable shown = icon.getDrawable();
        // Lets the c.png load complete. It must not replace the icon now showing for b.txt.
        host.settle(100);

        assertEquals("b.txt", ((TextView) row.findViewById(R.id.filename)).getText().toString());
        assertSame(shown, icon.getDrawable());
    }

    @Test
    public void theCountOpensAndClosesTheDrawer() throws Exception {
        openFilesPage(false);
        SlidingDrawer drawer = activity.findViewById(R.id.drawer);

        // The drawer state is checked right after each click, without settling.
        countText().performClick();
        assertTrue(drawer.isOpened());
        countText().performClick();
        assertFalse(drawer.isOpened());
    }
}
