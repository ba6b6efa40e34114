// Stand-in for Baidu's kirin update agent: the listener that receives the answer to an update check.
package com.baidu.kirin;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

public interface CheckUpdateListener {
    void checkUpdateResponse(KirinCheckState state, HashMap map);
}
