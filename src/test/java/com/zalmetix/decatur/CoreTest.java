package com.zalmetix.decatur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.ChatElement;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.decatur.object.Control;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.decatur.object.Message;
import com.zalmetix.decatur.object.MessageInbox;
import com.zalmetix.decatur.object.SessionException;
import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.service.NativeService;

import app.services.AppStarter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The core objects the app uses, over the engine the service hosts. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    private NativeService startService() {
        AppStarter.startServiceSimple(RuntimeEnvironment.getApplication(), () -> { }, NativeService.class);
        host.settle(0);
        return NativeService.getInstance();
    }

    private ControlSession connect(NativeService service, String name) throws Exception {
        new ControlDriver(service.getCoreMod()).connect(name, false);
        host.settle(0);
        return NativeService.getSession();
    }

    @Test
    public void configurationIsSavedAndReadAgainByANewEngine() throws Exception {
        Configuration configuration = Configuration.getInstance(startService());
        configuration.setDeviceName("Lab 7");
        configuration.setDefaultPort(6001);
        configuration.save();
        host.shutdown();

        Configuration reread = Configuration.getInstance(startService());
        assertEquals("Lab 7", reread.getDeviceName());
        assertEquals(6001, reread.getDefaultPort());
    }

    @Test
    public void aControlConnectsAndItsSessionReachesConnected() throws Exception {
        NativeService service = startService();
        ControlSession session = connect(service, "Desk 1");

        assertEquals(3, session.getSessionStatus());
        assertEquals("Desk 1", NativeService.getControl().getName());
        assertTrue(new ControlDriver(service.getCoreMod()).getEvents("Desk 1").contains("accepted"));
    }

    @Test
    public void chatLinesGoBothWays() throws Exception {
        NativeService service = startService();
        ControlSession session = connect(service, "Desk 1");
        ControlDriver control = new ControlDriver(service.getCoreMod());
        control.openChat("Desk 1");
        host.settle(0);
        control.sendChatLine("Desk 1", "Please save your work");
        host.settle(0);

        Chat chat = ChatContainer.getChatForSession(session.getToken());
        List<String> lines = new ArrayList<>();
        for (ChatElement element : chat.getHistory()) {
            lines.add(element.getText());
        }
        assertTrue(lines.contains("Please save your work"));

        chat.sendMessage("Done");
        assertEquals("Done", control.getChatLinesSent("Desk 1").get(0));
    }

    @Test
    public void aMessageFromTheControlReachesTheInbox() throws Exception {
        NativeService service = startService();
        connect(service, "Desk 1");
        MessageInbox inbox = service.getMessageInbox();
        List<Integer> heard = new ArrayList<>();
        inbox.addListener((count, index) -> heard.add(index));

        new ControlDriver(service.getCoreMod()).sendMessage("Lesson ends at 3", "Desk 1", Message.Priority.Warning, 20);
        host.settle(0);

        assertEquals(1, inbox.getCount());
        Message message = inbox.getMessage(heard.get(0));
        assertEquals("Lesson ends at 3", message.getText());
        assertEquals("Desk 1", message.getSender());
        assertEquals(Message.Priority.Warning, message.getPriority());
        assertEquals(20, message.getTimeout());
    }

    @Test
    public void aDroppedFileIsRenamedAndDeletedOnDisk() throws Exception {
        NativeService service = startService();
        new ControlDriver(service.getCoreMod()).dropFile("notes.txt", "abc".getBytes(), 1700000000000L);
        host.settle(0);
        FileExplorer explorer = service.getFileExplorer();
        File folder = new File(explorer.getDropboxPath());

        FileExplorerFile file = explorer.getFileAt(0);
        file.renameFile("minutes.txt");
        assertTrue(new File(folder, "minutes.txt").exists());
        assertFalse(new File(folder, "notes.txt").exists());

        explorer.getFileAt(0).delete();
        host.settle(0);
        assertEquals(0, explorer.getCount());
        assertFalse(new File(folder, "minutes.txt").exists());
    }

    @Test
    public void withoutACoreTheObjectsThrowCoreMissing() {
        assertThrows(CoreMissingException.class, () -> new MessageInbox(null));
        assertThrows(CoreMissingException.class, () -> new FileExplorerFile(null, 1, 0).getName());
    }

    @Test
    public void acceptingANodeThatAskedForNoSessionFails() {
        NativeService service = startService();
        assertThrows(SessionException.class, () -> new ControlSession(new Control(service, 999)));
    }
}
