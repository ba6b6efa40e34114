// Stand-in for Baidu's kirin update agent: the listener that receives the answer to a posted choice.
package com.baidu.kirin;

import org.json.JSONObject;

public interface PostChoiceListener {
    void postUpdateChoiceResponse(JSONObject response);
}
