/*
 * Handles broadcasts from the push SDK and switches on the integer "action" extra. For a
 * pass-through message it sends a feedback receipt through PushManager, appends the payload text
 * to payloadLog, and parses it as JSON into a PushPayload. The payload's url then opens in
 * UnionWebActivity when a running task of this package exists, or goes through
 * MainActivity.startWithUrl when none does. The other actions do nothing beyond reading their
 * extras.
 */
package com.mm.babysitter.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.model.PushPayload;
import com.mm.babysitter.ui.web.UnionWebActivity;

import java.util.List;

public class PushDemoReceiver extends BroadcastReceiver {

	/**
	 * 保存收到的透传消息
	 */
	public static StringBuilder payloadLog = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用"
					+ (result ? "成功" : "失败"));
			if (payload != null) {
				// Decodes the bytes with the platform default charset.
				String data = new String(payload);
				Log.d("PushDemoReceiver", "receiver payload : " + data);
				payloadLog.append(data);
				payloadLog.append("\n");
				try{
					Gson gson = new Gson();
					PushPayload p = gson.fromJson(data, PushPayload.class);
					if (isAppForeground(context, "com.mm.babysitter")) {
						Intent pageIntent = new Intent(context,
								UnionWebActivity.class);
						// A receiver's context is not an Activity, so this flag is needed to start
						// an activity from it.
						pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						pageIntent.putExtra("url", p.getUrl());
						pageIntent.putExtra("title", "");
						context.startActivity(pageIntent);

					} else {
						MainActivity.startWithUrl(context, p.getUrl());
					}
				}catch(Exception e){
					Log.d("PushDemoReceiver", "json error "+data);
				}

			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			break;
		case 10006:
			// 第三方回执
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断应用是否有正在运行的任务.
	 * 
	 * @param ctx
	 * @param packageName
	 *            该应用包名.
	 * @return 任务的顶部或根部Activity属于该包时返回true, 反之false.
	 */
	public static boolean isAppForeground(Context ctx, String packageName) {
		// Returns true if any of up to 100 running tasks has its top or base activity in the
		// package, whether or not that task is visible; getRunningTasks has been restricted since
		// Android 5.0, so the list may hold only the caller's own tasks.
		boolean isForegroundApp = false;
		ActivityManager manager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskList = manager
				.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo task : runningTaskList) {
			if (task.topActivity.getPackageName().equals(packageName)
					|| task.baseActivity.getPackageName().equals(packageName)) {
				isForegroundApp = true;
				break;
			}
		}
		return isForegroundApp;
	}
}
