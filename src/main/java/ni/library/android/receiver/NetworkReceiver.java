/*
 * One shared receiver turns the active network's state into one of two strings and hands it to a
 * single listener. The owner registers the listener and calls init to get the current state at
 * once; after that, every broadcast delivered to the receiver brings a fresh report. Registering
 * again replaces the earlier listener.
 */
package ni.library.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports the network state, "connected" or "disconnected", to its listener: at init and on each
 * connectivity change it receives.
 */
public class NetworkReceiver extends BroadcastReceiver {

	public static final String CONNECTED = "connected";
	public static final String DISCONNECTED = "disconnected";

	public interface OnNetworkChangedListener {
		void onNetworkChanged(String state);
	}

	/**
	 * Created lazily by getInstance; the synchronized method keeps two threads from creating two
	 * instances.
	 */
	private static NetworkReceiver sInstance = null;
	/**
	 * While null, the state is still computed but then dropped.
	 */
	private OnNetworkChangedListener mListener = null;

	public static synchronized NetworkReceiver getInstance() {
		if (sInstance == null)
			sInstance = new NetworkReceiver();
		return sInstance;
	}

	public void register(OnNetworkChangedListener listener) {
		mListener = listener;
	}

	public void init(Context context) {
		report(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are never looked at; every report reads ConnectivityManager
		// afresh.
		report(context);
	}

	private void report(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network (null) counts as disconnected, and so does one that is present but not
		// connected.
		String state = (info != null && info.isConnected()) ? CONNECTED : DISCONNECTED;
		if (mListener != null)
			mListener.onNetworkChanged(state);
	}
}
