/*
 * AsyncTask base fixing progress to Void; subclasses still implement doInBackground.
 */
package io.nn.lpop;

import android.os.AsyncTask;

public abstract class BackgroundTask<Params, Result> extends AsyncTask<Params, Void, Result> {
}
