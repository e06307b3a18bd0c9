package com.zalmetix.decatur;

import static com.zalmetix.decatur.DecaturConstants.*;

import com.zalmetix.decatur.object.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the Control console, the server that commands this device, for tests and tries: it drives
 * the same CoreMod the app uses (the service's getCoreMod()) and reads back what the app did.
 * Controls are known by name; like the engine, it notifies through the main looper, so the app
 * hears of each step once the main looper has run.
 */
public class ControlDriver {
	private final CoreMod mCore;

	public ControlDriver(CoreMod core) {
		mCore = core;
	}

	private CoreMod.Obj node(String name) {
		CoreMod.Obj node = mCore.mControls.get(name);
		if (node == null) {
			throw new IllegalArgumentException("No Control " + name);
		}
		return node;
	}

	/**
	 * The Control asks for a session: CN_PENDINGSESSION with its node token goes to the "Client".
	 * Once the app accepts, the session awaits the user's acknowledgement (state 12) when
	 * acknowledgementRequired, else it is connected (3).
	 */
	public void connect(String name, boolean acknowledgementRequired) {
		synchronized (mCore) {
			CoreMod.Obj node = mCore.create();
			node.tags.put(tagName, name);
			node.pending = true;
			node.acknowledge = acknowledgementRequired;
			mCore.mControls.put(name, node);
			mCore.post(mCore.named("Client"), CN_PENDINGSESSION, 0, 0, node.token);
		}
	}

	/**
	 * The Control publishes a PIN on the PIN server: a client that enters it gets this Control's
	 * session request, and getEvents then starts with "pin accepted".
	 */
	public void publishPin(String name, String pin) {
		synchronized (mCore) {
			CoreMod.Obj node = mCore.create();
			node.tags.put(tagName, name);
			node.tags.put(tagPin, pin);
			mCore.mControls.put(name, node);
		}
	}

	/**
	 * The Control leaves: its session goes to state 8.
	 */
	public void disconnect(String name) {
		synchronized (mCore) {
			CoreMod.Obj node = node(name);
			node.pending = false;
			CoreMod.Obj session = mCore.session(node.session, kSessionAwaitingUserAcknowledgement, kSessionConnected);
			if (session != null) {
				mCore.setState(session, kSessionDisconnected);
			}
		}
	}

	/**
	 * The network under the engine fails: its transport aborts.
	 */
	public void abortTransport() {
		synchronized (mCore) {
			mCore.named("Client").tags.put(tagTransport, kTransportAborted);
		}
	}

	/**
	 * A message for the inbox; timeout in seconds, 0 for none.
	 */
	public void sendMessage(String text, String sender, Message.Priority priority, int timeout) {
		synchronized (mCore) {
			CoreMod.Obj inbox = mCore.named("Inbox");
			Map<Integer, Object> message = new HashMap<Integer, Object>();
			message.put(tagText, text);
			message.put(tagSender, sender);
			message.put(tagIcon, priority.ordinal());
			message.put(tagTimeout, timeout);
			inbox.items.add(message);
			mCore.post(inbox, CN_LISTITEMADDED, 0, inbox.items.size() - 1, 0);
		}
	}

	/**
	 * Opens a chat with the app: CN_PENDINGCHAT with the chat id on the Control's session.
	 */
	public void openChat(String name) {
		synchronized (mCore) {
			CoreMod.Obj session = mCore.session(node(name).session, kSessionConnected);
			if (session == null) {
				throw new IllegalStateException(name + " is not connected");
			}
			CoreMod.Obj chat = mCore.create();
			chat.members.add(session.token);
			mCore.post(session, CN_PENDINGCHAT, 0, 0, chat.token);
		}
	}

	private CoreMod.Obj chat(String name) {
		CoreMod.Obj chat = mCore.chatOf(node(name).session);
		if (chat == null) {
			throw new IllegalStateException("No chat with " + name);
		}
		return chat;
	}

	/**
	 * A chat line from the Control: CN_CHAT on the chat.
	 */
	public void sendChatLine(String name, String text) {
		synchronized (mCore) {
			CoreMod.Obj chat = chat(name);
			Map<Integer, Object> line = new HashMap<Integer, Object>();
			line.put(tagChatMember, name);
			line.put(tagText, text);
			chat.items.add(line);
			mCore.post(chat, CN_CHAT, 0, 0, 0);
		}
	}

	/**
	 * The Control ends the chat: CN_CHATCLOSE on the chat.
	 */
	public void closeChat(String name) {
		synchronized (mCore) {
			mCore.post(chat(name), CN_CHATCLOSE, 0, 0, 0);
		}
	}

	/**
	 * A file arrives in the DropBox, between CN_FILETRANSFERSTARTED and CN_FILETRANSFERFINISHED.
	 */
	public void dropFile(String fileName, byte[] bytes, long modified) throws IOException {
		synchronized (mCore) {
			CoreMod.Obj dropBox = mCore.named("DropBox");
			mCore.post(dropBox, CN_FILETRANSFERSTARTED, 0, 0, 0);
			File file = new File(mCore.mDropBoxDir, fileName);
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(bytes);
			}
			file.setLastModified(modified);
			mCore.scan(dropBox, true);
			mCore.post(dropBox, CN_FILETRANSFERFINISHED, 0, 0, 0);
		}
	}

	/**
	 * What the app did with this Control's sessions, in order: "pin accepted", "accepted",
	 * "rejected", "acknowledged", "declined", "disconnected", "closed", "chat requested",
	 * "chat closed".
	 */
	public List<String> getEvents(String name) {
		synchronized (mCore) {
			return new ArrayList<String>(node(name).events);
		}
	}

	public List<String> getChatLinesSent(String name) {
		synchronized (mCore) {
			return new ArrayList<String>(node(name).chatLines);
		}
	}

	/**
	 * The JSON of each message the app sent, {"Text", "Timeout"}.
	 */
	public List<String> getMessagesSent(String name) {
		synchronized (mCore) {
			return new ArrayList<String>(node(name).messages);
		}
	}

	/**
	 * Each adviseDevice call as "kind json".
	 */
	public List<String> getDeviceAdvice() {
		synchronized (mCore) {
			return new ArrayList<String>(mCore.mAdvice);
		}
	}
}
