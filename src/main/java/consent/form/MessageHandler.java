/*
 * Takes a typed JSON message, returns a boolean, and supplies an executor.
 */
package consent.form;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface MessageHandler {
  Executor executor();

  boolean handleMessage(String type, JSONObject data);
}
