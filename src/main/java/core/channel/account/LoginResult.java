package core.channel.account;

import org.json.JSONObject;

import java.util.HashMap;

/** A sign-in platform's answer: whether it succeeded and its entries (account id, name, ...). */
public class LoginResult {
    private final boolean success;
    private final HashMap<String, String> params;

    public LoginResult(boolean success, HashMap<String, String> params) {
        this.success = success;
        this.params = params;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The account's name, the "name" entry. */
    public String getName() {
        return params.get("name");
    }

    /** Writes the result's entries into the given map. */
    public void setParams(HashMap<String, String> into) {
        into.putAll(params);
    }

    /** The entries as JSON text, the form the game receives. */
    @Override
    public String toString() {
        return new JSONObject(params).toString();
    }
}
