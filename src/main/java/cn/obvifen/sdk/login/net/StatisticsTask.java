/*
 * Runnable that holds a parameter map; run posts it through UserCenterApi.postStatistics and logs
 * the reply under the statistics tag unless it is null.
 */
package cn.obvifen.sdk.login.net;

import cn.obvifen.sdk.common.utils.LogUtil;

import java.util.Map;

final class StatisticsTask implements Runnable {
    final Map params;

    StatisticsTask(Map map)
    {
        params = map;
    }

    public void run()
    {
        String res = UserCenterApi.postStatistics(params);
        if(res != null)
            LogUtil.logInfoWithTag("statistics", "statistics back info: " + res);
    }
}
