/*
 * Runs a Download on a new thread for each execute call and reports to the callback from that
 * thread, not the caller's. This class never calls onDataTimeout. The id only names the thread and
 * the log line.
 */
package ni.library.utils;

import ni.common.util.Log;

/**
 * Runs a download on its own thread and reports its result to a callback: onDataAvailable when
 * isOK accepts the result, onDataError otherwise or when the download throws.
 */
public class Query {

	public interface Callback {
		void onDataAvailable(Object result);

		void onDataError();

		void onDataTimeout();
	}

	public interface Download<T> {
		T get();

		boolean isOK(T result);
	}

	/**
	 * -1 when not given.
	 */
	private final int mId;
	private final Callback mCallback;
	private final Download<?> mDownload;

	public Query(Callback callback, Download<?> download) {
		this(-1, callback, download);
	}

	public Query(int id, Callback callback, Download<?> download) {
		mId = id;
		mCallback = callback;
		mDownload = download;
	}

	/**
	 * Every call starts another thread, so calling twice downloads twice.
	 */
	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				deliver(mDownload);
			}
		}, "Query-" + mId).start();
	}

	/**
	 * The type parameter binds T, so get's result can go to isOK with matching types despite the
	 * wildcard field.
	 */
	private <T> void deliver(Download<T> download) {
		T result;
		try {
			result = download.get();
		} catch (Exception e) {
			Log.e("Query " + mId + " failed: " + e);
			mCallback.onDataError();
			return;
		}
		if (download.isOK(result))
			mCallback.onDataAvailable(result);
		else
			mCallback.onDataError();
	}
}
