// Stand-in for the engine's Android activity ni.android.AppActivity: it shows an engine view and,
// once onCreate has returned, makes the embedded window and starts the app in it. Keys on the view
// go to the window as scan codes (ni.android.util.Keys); Back asks tryClose.
package ni.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import ni.android.util.Keys;
import ni.app.AppConfig;
import ni.app.AppEventHandler;
import ni.app.BaseAppWindow;
import ni.niSystem.IMessage;
import ni.niUI.IWidget;

public class AppActivity extends Activity implements AppEventHandler {
	protected EngineView _view;
	protected BaseAppWindow _window;

	public class EngineView extends View {
		public EngineView(Context context) {
			super(context);
			setFocusable(true);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return key(IMessage.KeyDown, keyCode);
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			return key(IMessage.KeyUp, keyCode);
		}

		private boolean key(int msgId, int keyCode) {
			// Back is left to the activity
			if (_window == null || keyCode == KeyEvent.KEYCODE_BACK || keyCode >= Keys.mVKMap.length)
				return false;
			IMessage msg = _window.sendMessage(msgId, Keys.mVKMap[keyCode], null);
			try {
				onWindowMessage(_window, msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	}

	public AppActivity() {
	}

	/** The engine's layout and view ids; the stand-in makes its own view. */
	public AppActivity(int layoutResourceId, int viewResourceId) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_view = new EngineView(this);
		setContentView(_view);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AppConfig config = new AppConfig();
				config.isEmbedded = true;
				_window = new BaseAppWindow(config);
				onInitConfig(_window, config);
				if (onStartup(_window))
					onStarted(_window);
			}
		});
	}

	@Override
	public void onBackPressed() {
		tryClose(_window);
	}

	protected void tryClose(BaseAppWindow appWindow) {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (_window != null)
			onShutdown(_window);
		super.onDestroy();
	}

	@Override
	public void onInitConfig(BaseAppWindow appWindow, AppConfig appConfig) {
	}

	@Override
	public boolean onStartup(BaseAppWindow appWindow) {
		return true;
	}

	@Override
	public void onStarted(BaseAppWindow appWindow) {
	}

	@Override
	public boolean onRootMessage(BaseAppWindow appWindow, IWidget w, int msg, Object data, Object extra) throws Exception {
		return false;
	}

	@Override
	public void onShutdown(BaseAppWindow appWindow) {
	}

	@Override
	public boolean onWindowMessage(BaseAppWindow appWindow, IMessage msg) throws Exception {
		return false;
	}
}
