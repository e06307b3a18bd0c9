package com.zalmetix.decatur;

import static com.zalmetix.decatur.DecaturConstants.*;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zalmetix.decatur.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for the native Decatur engine, whose Java face this class is in the real app, and for
 * the Control console behind it, a server that commands other machines; neither can be had here.
 * It keeps the engine's objects in memory and does their work in Java:
 * <ul>
 * <li>settings by section and key, saved in files/decatur.properties; name(0) is the user name
 * (General/UserName, empty when unset), name(1) the device name (General/DeviceName, Build.MODEL
 * when unset);</li>
 * <li>named objects that bind() hands out, the same token for a name each time: "Device" (tags and
 * adviseDevice), "DropBox" (the files in files/DropBox, CN_DROPBOX_CHANGE with the index in the
 * 3rd argument and the kind in the 4th), "Inbox" (the Control's messages as indexed tagText,
 * tagSender, tagIcon and tagTimeout, CN_LISTITEMADDED with the new index in the 3rd argument) and
 * "Client", the local client: its token is the user id the core objects pass, its tagTransport
 * holds the kTransport* state of the engine's transport, and its Notifiable
 * gets CN_PENDINGSESSION with the connecting Control's node token in the 4th argument; the service
 * answers with new ControlSession(new Control(service, nodeToken));</li>
 * <li>sessions, with CN_SESSIONSTATUSCHANGED and the kSession* state in the 4th argument, PIN
 * sessions that find the Control which published a PIN, and chats: CN_PENDINGCHAT with the chat
 * id in the 4th argument on the session, CN_CHAT to CN_CHATCLOSE on the chat.</li>
 * </ul>
 * ControlDriver plays the Control console, for tests and tries. The real engine calls back on its
 * own thread; this one posts every notification to the main looper, so none re-enters a caller.
 * Values only the native engine holds, such as tags 508 to 516, are never set here. There are no
 * computers to browse, so every list is empty.
 */
public class CoreMod {

	/**
	 * One engine object: a named object, a Control node, a session, a chat or a list.
	 */
	static class Obj {
		final int token;
		Notifiable notifiable;
		final Map<Integer, Object> tags = new HashMap<Integer, Object>();
		/** Indexed entries (files, messages, chat lines); a deleted one leaves null, so indices stay. */
		final List<Map<Integer, Object>> items = new ArrayList<Map<Integer, Object>>();
		/** Session: its kSession* state. */
		int state = kSessionInitializing;
		/** Session: its Control node; node: its session. */
		int node = -1, session = -1;
		/** Node: waiting for the client to accept or reject; the user must acknowledge. */
		boolean pending, acknowledge;
		/** Chat: the member sessions, and how many lines were received. */
		final Set<Integer> members = new HashSet<Integer>();
		int read;
		/** DropBox: the sort tag and direction. */
		int sortTag = tagAscendingOrderName;
		boolean ascending = true;
		/** Node: what the app did, the chat lines and the messages it sent, for the Control. */
		final List<String> events = new ArrayList<String>();
		final List<String> chatLines = new ArrayList<String>();
		final List<String> messages = new ArrayList<String>();

		Obj(int token) {
			this.token = token;
		}
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final File mSettingsFile;
	final File mDropBoxDir;
	private final Properties mSettings = new Properties();
	private final Map<Integer, Obj> mObjects = new HashMap<Integer, Obj>();
	private final Map<String, Obj> mNamed = new HashMap<String, Obj>();
	final List<String> mAdvice = new ArrayList<String>();
	/** The Controls ControlDriver plays, by name. */
	final Map<String, Obj> mControls = new HashMap<String, Obj>();
	private int mNextToken = 1;

	public CoreMod(Context context) {
		mSettingsFile = new File(context.getFilesDir(), "decatur.properties");
		mDropBoxDir = new File(context.getFilesDir(), "DropBox");
		if (mSettingsFile.exists()) {
			try (FileInputStream in = new FileInputStream(mSettingsFile)) {
				mSettings.load(in);
			} catch (IOException e) {
				Log.e(e);
			}
		}
	}

	// ---- objects and notifications

	synchronized Obj create() {
		Obj o = new Obj(mNextToken++);
		mObjects.put(o.token, o);
		return o;
	}

	synchronized Obj get(int token) {
		return mObjects.get(token);
	}

	synchronized Obj named(String name) {
		Obj o = mNamed.get(name);
		if (o == null) {
			o = create();
			mNamed.put(name, o);
			if (name.equals("Client")) {
				o.tags.put(tagTransport, kTransportOpened);
			}
			if (name.equals("DropBox")) {
				mDropBoxDir.mkdirs();
				o.tags.put(tagPath, mDropBoxDir.getPath());
				scan(o, false);
			}
		}
		return o;
	}

	/**
	 * Delivers later on the main looper, to the Notifiable the object has then.
	 */
	void post(final Obj o, final int code, final int data, final int context, final int extra) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Notifiable n;
				synchronized (CoreMod.this) {
					n = o.notifiable;
				}
				if (n != null) {
					n.onNotification(code, data, context, extra);
				}
			}
		});
	}

	public synchronized int bind(String objectName, Notifiable n) {
		Obj o = named(objectName);
		o.notifiable = n;
		return o.token;
	}

	public synchronized void unbind(int token) {
		Obj o = mObjects.get(token);
		if (o != null) {
			o.notifiable = null;
		}
	}

	private static JSONObject parse(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	private static Object fromJson(Class<?> cls, Map<String, Object> values) {
		try {
			return cls.getMethod("createFromJson", String.class).invoke(null, new JSONObject(values).toString());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(cls + " has no static createFromJson(String)", e);
		}
	}

	// ---- settings

	public synchronized String getConfigString(String section, String key, String def) {
		return mSettings.getProperty(section + "/" + key, def);
	}

	public synchronized int getConfigInt(String section, String key, int def) {
		String value = mSettings.getProperty(section + "/" + key);
		return value == null ? def : Integer.parseInt(value);
	}

	/**
	 * A null value unsets the key, so its default applies again.
	 */
	public synchronized void setConfigString(String section, String key, String value) {
		if (value == null) {
			mSettings.remove(section + "/" + key);
		} else {
			mSettings.setProperty(section + "/" + key, value);
		}
		try (FileOutputStream out = new FileOutputStream(mSettingsFile)) {
			mSettings.store(out, null);
		} catch (IOException e) {
			Log.e(e);
		}
	}

	public void setConfigInt(String section, String key, int value) {
		setConfigString(section, key, String.valueOf(value));
	}

	/**
	 * 0 kUserName, 1 kDeviceName.
	 */
	public String name(int which) {
		if (which == kUserName) {
			return getConfigString("General", "UserName", "");
		}
		return which == kDeviceName ? getConfigString("General", "DeviceName", Build.MODEL) : "";
	}

	/**
	 * Held only by the native engine; an engine where it is unset answers 0. It is a number, as
	 * the one caller turns it into text with String.valueOf.
	 */
	public int getNSValue() {
		return 0;
	}

	// ---- tagged values

	private Object tag(int token, int tag) {
		Obj o = mObjects.get(token);
		return o == null ? null : o.tags.get(tag);
	}

	public synchronized boolean getTaggedBool(int token, int tag, boolean def) {
		Object v = tag(token, tag);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	public synchronized int getTaggedInt(int token, int tag, int def) {
		Object v = tag(token, tag);
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	public synchronized String getTaggedString(int token, int tag, String def) {
		Object v = tag(token, tag);
		return v instanceof String ? (String) v : def;
	}

	/**
	 * On the DropBox, tags 379 to 381 set the sort by size, name or time; the value is ascending.
	 */
	public synchronized void setTaggedBool(int token, int tag, boolean v) {
		Obj o = mObjects.get(token);
		if (o == null) {
			return;
		}
		o.tags.put(tag, v);
		if (o == mNamed.get("DropBox") && tag >= tagAscendingOrderSize && tag <= tagAscendingOrderTime) {
			o.sortTag = tag;
			o.ascending = v;
			post(o, CN_DROPBOX_CHANGE, 0, -1, kOrderChanged);
		}
	}

	public synchronized void setTaggedInt(int token, int tag, int v) {
		Obj o = mObjects.get(token);
		if (o != null) {
			o.tags.put(tag, v);
		}
	}

	public synchronized void setTaggedString(int token, int tag, String v) {
		Obj o = mObjects.get(token);
		if (o != null) {
			o.tags.put(tag, v);
		}
	}

	public synchronized void adviseDevice(int deviceToken, int kind, String json) {
		mAdvice.add(kind + " " + json);
	}

	// ---- indexed values: the DropBox files and the Inbox messages

	private Map<Integer, Object> item(int token, int index) {
		Obj o = mObjects.get(token);
		return o == null || index < 0 || index >= o.items.size() ? null : o.items.get(index);
	}

	private Object tagAt(int token, int index, int tag) {
		Map<Integer, Object> item = item(token, index);
		return item == null ? null : item.get(tag);
	}

	public synchronized int getIndexedCount(int token) {
		Obj o = mObjects.get(token);
		int count = 0;
		if (o != null) {
			for (Map<Integer, Object> item : o.items) {
				if (item != null) {
					count++;
				}
			}
		}
		return count;
	}

	public synchronized int getTaggedIntAt(int token, int index, int tag, int def) {
		Object v = tagAt(token, index, tag);
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	public synchronized long getTaggedLongAt(int token, int index, int tag, long def) {
		Object v = tagAt(token, index, tag);
		return v instanceof Number ? ((Number) v).longValue() : def;
	}

	public synchronized String getTaggedStringAt(int token, int index, int tag, String def) {
		Object v = tagAt(token, index, tag);
		return v instanceof String ? (String) v : def;
	}

	/**
	 * On the DropBox, tag 13 renames the file on disk.
	 */
	public synchronized void setTaggedStringAt(int token, int index, int tag, String v) {
		Map<Integer, Object> item = item(token, index);
		if (item == null) {
			return;
		}
		Obj o = mObjects.get(token);
		if (o == mNamed.get("DropBox") && tag == tagName) {
			File to = new File(mDropBoxDir, v);
			if (to.exists() || !new File((String) item.get(tagPath)).renameTo(to)) {
				return;
			}
			item.put(tagPath, to.getPath());
			post(o, CN_DROPBOX_CHANGE, 0, index, kRenameFile);
		}
		item.put(tag, v);
	}

	/**
	 * On the DropBox, deletes the file.
	 */
	public synchronized void eraseIndexed(int token, int index) {
		Map<Integer, Object> item = item(token, index);
		if (item == null) {
			return;
		}
		Obj o = mObjects.get(token);
		if (o == mNamed.get("DropBox")) {
			if (!new File((String) item.get(tagPath)).delete()) {
				return;
			}
			post(o, CN_DROPBOX_CHANGE, 0, index, kDeleteFile);
		}
		o.items.set(index, null);
	}

	/**
	 * The index of the entry at position in the DropBox's sort order, or -1.
	 */
	public synchronized int getIndexForPos(int token, int position) {
		final Obj o = mObjects.get(token);
		if (o == null) {
			return -1;
		}
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < o.items.size(); i++) {
			if (o.items.get(i) != null) {
				order.add(i);
			}
		}
		Collections.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				int c = sortKey(o.items.get(a), o.sortTag).compareTo(sortKey(o.items.get(b), o.sortTag));
				return o.ascending ? c : -c;
			}
		});
		return position >= 0 && position < order.size() ? order.get(position) : -1;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static Comparable sortKey(Map<Integer, Object> file, int sortTag) {
		if (sortTag == tagAscendingOrderSize) {
			return (Long) file.get(tagSize);
		}
		if (sortTag == tagAscendingOrderTime) {
			return ((long) (Integer) file.get(tagDate) << 16) | (Integer) file.get(tagTime);
		}
		return ((String) file.get(tagName)).toLowerCase(Locale.ROOT);
	}

	public synchronized void refreshDropBox(int token) {
		if (mObjects.get(token) == mNamed.get("DropBox")) {
			scan(mObjects.get(token), true);
		}
	}

	/**
	 * Matches the entries to the folder: gone files are deleted, changed ones updated, new ones
	 * appended.
	 */
	synchronized void scan(Obj o, boolean notify) {
		Set<String> known = new HashSet<String>();
		for (int i = 0; i < o.items.size(); i++) {
			Map<Integer, Object> item = o.items.get(i);
			if (item == null) {
				continue;
			}
			File f = new File((String) item.get(tagPath));
			known.add(f.getName());
			int kind = !f.isFile() ? kDeleteFile : fileTags(f).equals(item) ? -1 : kChangeFile;
			if (kind != -1) {
				o.items.set(i, kind == kDeleteFile ? null : fileTags(f));
				if (notify) {
					post(o, CN_DROPBOX_CHANGE, 0, i, kind);
				}
			}
		}
		File[] files = mDropBoxDir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File f : files) {
			if (f.isFile() && known.add(f.getName())) {
				o.items.add(fileTags(f));
				if (notify) {
					post(o, CN_DROPBOX_CHANGE, 0, o.items.size() - 1, kAddFile);
				}
			}
		}
	}

	/**
	 * Name, path, size and the modified time as DOS date and time, in local time.
	 */
	private static Map<Integer, Object> fileTags(File f) {
		Map<Integer, Object> tags = new HashMap<Integer, Object>();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(f.lastModified());
		tags.put(tagName, f.getName());
		tags.put(tagPath, f.getPath());
		tags.put(tagSize, f.length());
		tags.put(tagDate, (c.get(Calendar.YEAR) - 1980) << 9 | (c.get(Calendar.MONTH) + 1) << 5 | c.get(Calendar.DAY_OF_MONTH));
		tags.put(tagTime, c.get(Calendar.HOUR_OF_DAY) << 11 | c.get(Calendar.MINUTE) << 5 | c.get(Calendar.SECOND) / 2);
		return tags;
	}

	// ---- lists: no computers to browse here

	public synchronized int createList(int userId, int listType, String argument, Notifiable n) {
		Obj o = create();
		o.notifiable = n;
		return o.token;
	}

	public synchronized void closeList(int token) {
		mObjects.remove(token);
	}

	public int getListSize(int token, int x) {
		return 0;
	}

	public int getListedNode(int token, int index) {
		return -1;
	}

	// ---- sessions

	void setState(Obj session, int state) {
		session.state = state;
		post(session, CN_SESSIONSTATUSCHANGED, 0, 0, state);
	}

	/**
	 * json {"Node": token} of a pending Control; the session starts awaiting the user's
	 * acknowledgement when the Control asks for it, else connected. -1 when there is no such
	 * pending Control or userId is not the client's. json {"Pin": pin} (kValidatePinSession) opens
	 * a PIN session instead, see validatePin.
	 */
	public synchronized int acceptSession(int userId, int type, String json, Notifiable n) {
		JSONObject j = parse(json);
		if (mObjects.get(userId) != mNamed.get("Client")) {
			return -1;
		}
		if (j.has("Pin")) {
			return validatePin(j.optString("Pin"), n);
		}
		Obj node = mObjects.get(j.optInt("Node", -1));
		if (node == null || !node.pending) {
			return -1;
		}
		node.pending = false;
		node.events.add("accepted");
		Obj session = create();
		session.notifiable = n;
		session.node = node.token;
		session.tags.put(tagName, node.tags.get(tagName));
		node.session = session.token;
		setState(session, node.acknowledge ? kSessionAwaitingUserAcknowledgement : kSessionConnected);
		return session.token;
	}

	/**
	 * The PIN server (Connectivity/PINServer) resolves the PIN to the Control that published it,
	 * which accepts by asking this client for a session (CN_PENDINGSESSION, no acknowledgement:
	 * entering its PIN is the user's consent); the PIN session then ends without a notification.
	 * With no PIN server or no such Control the PIN is refused: kSessionRejected with
	 * tagRejectCode kRemoteRejectedPin.
	 */
	private int validatePin(String pin, Notifiable n) {
		Obj session = create();
		session.notifiable = n;
		Obj node = null;
		for (Obj o : mObjects.values()) {
			if (pin.equals(o.tags.get(tagPin)) && o.session == -1 && !o.pending) {
				node = o;
			}
		}
		if (node == null || getConfigString("Connectivity", "PINServer", "").isEmpty()) {
			session.tags.put(tagRejectCode, kRemoteRejectedPin);
			setState(session, kSessionRejected);
		} else {
			node.events.add("pin accepted");
			node.pending = true;
			session.state = kSessionClosed;
			post(named("Client"), CN_PENDINGSESSION, 0, 0, node.token);
		}
		return session.token;
	}

	public synchronized void rejectSession(int userId, int type, String json) {
		Obj node = mObjects.get(parse(json).optInt("Node", -1));
		if (node != null && node.pending) {
			node.pending = false;
			node.events.add("rejected");
		}
	}

	Obj session(int token, int... states) {
		Obj session = mObjects.get(token);
		if (session == null || session.node == -1) {
			return null;
		}
		for (int state : states) {
			if (session.state == state) {
				return session;
			}
		}
		return states.length == 0 ? session : null;
	}

	public synchronized void acknowledgeSession(int sessionToken) {
		Obj session = session(sessionToken, kSessionAwaitingUserAcknowledgement);
		if (session != null) {
			mObjects.get(session.node).events.add("acknowledged");
			setState(session, kSessionConnected);
		}
	}

	public synchronized void declineSession(int sessionToken) {
		Obj session = session(sessionToken, kSessionAwaitingUserAcknowledgement);
		if (session != null) {
			mObjects.get(session.node).events.add("declined");
			setState(session, kSessionRejected);
		}
	}

	public synchronized void disconnectSession(int token) {
		Obj session = session(token, kSessionAwaitingUserAcknowledgement, kSessionConnected);
		if (session != null) {
			mObjects.get(session.node).events.add("disconnected");
			setState(session, kSessionDisconnected);
		}
	}

	/**
	 * Ends the session without a notification; the caller drops its token.
	 */
	public synchronized void closeSession(int token) {
		Obj session = session(token);
		if (session != null) {
			mObjects.get(session.node).events.add("closed");
			session.state = kSessionClosed;
		}
	}

	/**
	 * kSessionClosed for a token that is no session.
	 */
	public synchronized int getSessionStatus(int token) {
		Obj session = session(token);
		return session == null ? kSessionClosed : session.state;
	}

	/**
	 * json {"Text", "Timeout"}, kept for the Control.
	 */
	public synchronized void message(int sessionToken, String json) {
		Obj session = session(sessionToken, kSessionConnected);
		if (session != null) {
			mObjects.get(session.node).messages.add(json);
		}
	}

	public synchronized void requestToChat(int sessionToken) {
		Obj session = session(sessionToken, kSessionConnected);
		if (session != null) {
			mObjects.get(session.node).events.add("chat requested");
		}
	}

	// ---- chats

	/**
	 * json {"ChatTopic"}: a chat with no members yet.
	 */
	public synchronized int createChat(int userId, String json, Notifiable n) {
		Obj chat = create();
		chat.notifiable = n;
		chat.tags.put(tagChatTopic, parse(json).optString("ChatTopic"));
		return chat.token;
	}

	/**
	 * json {"Session", "ChatID"} of a chat the Control opened; -1 when there is none.
	 */
	public synchronized int acceptChat(int userId, String json, Notifiable n) {
		JSONObject j = parse(json);
		Obj chat = mObjects.get(j.optInt("ChatID", -1));
		if (chat == null || chat.notifiable != null || !chat.members.contains(j.optInt("Session", -1))) {
			return -1;
		}
		chat.notifiable = n;
		if (chat.read < chat.items.size()) {
			post(chat, CN_CHAT, 0, 0, 0);
		}
		return chat.token;
	}

	/**
	 * The open chat the session is a member of, or null.
	 */
	synchronized Obj chatOf(int session) {
		for (Obj o : mObjects.values()) {
			if (o.members.contains(session)) {
				return o;
			}
		}
		return null;
	}

	public synchronized void inviteToChat(int chatToken, int session) {
		Obj chat = mObjects.get(chatToken);
		if (chat != null && session(session, kSessionConnected) != null && chat.members.add(session)) {
			post(chat, CN_CHATMEMBERJOINED, 0, 0, session);
		}
	}

	public synchronized void ejectFromChat(int chatToken, int session) {
		Obj chat = mObjects.get(chatToken);
		if (chat != null) {
			chat.members.remove(session);
		}
	}

	/**
	 * The line goes to the Control of each member session.
	 */
	public synchronized void sendChat(int chatToken, String text) {
		Obj chat = mObjects.get(chatToken);
		if (chat != null) {
			for (int member : chat.members) {
				Obj session = session(member);
				if (session != null) {
					mObjects.get(session.node).chatLines.add(text);
				}
			}
		}
	}

	/**
	 * The lines not yet received (index -1) or the line at index, as an array of cls built by its
	 * static createFromJson(String) from {"member", "text"}.
	 */
	public synchronized Object receiveChat(int chatToken, int index, Class<?> cls) {
		Obj chat = mObjects.get(chatToken);
		List<Map<Integer, Object>> lines = new ArrayList<Map<Integer, Object>>();
		if (chat != null && index == -1) {
			lines.addAll(chat.items.subList(chat.read, chat.items.size()));
			chat.read = chat.items.size();
		} else if (chat != null && index >= 0 && index < chat.items.size()) {
			lines.add(chat.items.get(index));
		}
		Object array = Array.newInstance(cls, lines.size());
		for (int i = 0; i < lines.size(); i++) {
			Map<String, Object> line = new HashMap<String, Object>();
			line.put("member", lines.get(i).get(tagChatMember));
			line.put("text", lines.get(i).get(tagText));
			Array.set(array, i, fromJson(cls, line));
		}
		return array;
	}

	/**
	 * The member with that session, built by cls's createFromJson(String) from {"ChatMember",
	 * "Session"}.
	 */
	public synchronized Object getChatNotificationData(int chatToken, int session, Class<?> cls) {
		Map<String, Object> member = new HashMap<String, Object>();
		member.put("ChatMember", getTaggedString(session, tagName, ""));
		member.put("Session", session);
		return fromJson(cls, member);
	}

	public synchronized void closeChat(int chatToken) {
		Obj chat = mObjects.remove(chatToken);
		if (chat != null) {
			for (int member : chat.members) {
				Obj session = session(member);
				if (session != null) {
					mObjects.get(session.node).events.add("chat closed");
				}
			}
		}
	}
}
