// Stand-in for the engine's ni.app.BaseAppWindow: the console prints each command it gets and
// keeps it, and the messages sent to the window are kept, to be read back.
package ni.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ni.niGraphics.IGraphics;
import ni.niLang.script.VM;
import ni.niSystem.IMessage;

public class BaseAppWindow {
	public final AppConfig _config;
	private final Console mConsole = new Console();
	private final IGraphics mGraphics = new IGraphics();
	private final List<IMessage> mMessages = new CopyOnWriteArrayList<IMessage>();
	private VM mScriptVM;

	public static class Console {
		private final List<String> mCommands = new CopyOnWriteArrayList<String>();

		public void pushCommand(String command) {
			System.out.println(command);
			mCommands.add(command);
		}

		public List<String> getCommands() {
			return mCommands;
		}
	}

	public BaseAppWindow(AppConfig config) {
		_config = config;
	}

	public Console getConsole() {
		return mConsole;
	}

	public IGraphics getGraphics() {
		return mGraphics;
	}

	public synchronized VM getScriptVM() {
		if (mScriptVM == null)
			mScriptVM = new VM(null, null);
		return mScriptVM;
	}

	public IMessage sendMessage(int id, Object a, Object b) {
		IMessage msg = new IMessage(id, a, b);
		mMessages.add(msg);
		return msg;
	}

	public List<IMessage> getMessages() {
		return mMessages;
	}
}
