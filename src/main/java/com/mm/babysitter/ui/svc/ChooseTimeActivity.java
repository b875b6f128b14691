/*
 * Lets the user pick a service start time from half-hour slots over several days and returns it to
 * the caller as an activity result. start launches it for a result with a waiter id and a service
 * duration in minutes. onCreate runs initData, which captures the current moment and the date
 * formats, before initViews wires the date and slot views. Slot availability is either requested
 * from the server for the waiter through loadOccupancy, or derived from the clock in
 * showDefaultOccupancy. The confirm button in the title bar joins the chosen day offset and slot
 * into two formatted strings and finishes with RESULT_OK.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.TimeSlotAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.ScheduleItem;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.view.IndicatorLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择服务的开始时间
 *
 */
public class ChooseTimeActivity extends BaseActivity {

	/**
	 * Twenty-four half-hour slots from 10:00 to 21:30; a slot's index here is also its column in
	 * each occupancy row and the value held in selectedSlot.
	 */
	private static final String[] timeSlots = new String[] { "10:00", "10:30",
			"11:00", "11:30", "12:00", "12:30", "13:00", "13:30", "14:00",
			"14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30",
			"18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00",
			"21:30" };
	/**
	 * Indexed from Sunday at 0, so Calendar.DAY_OF_WEEK minus one gives today's name.
	 */
	private static final String[] weekdayNames = new String[] { "周日", "周一",
			"周二", "周三", "周四", "周五", "周六" };

	IndicatorLinearLayout dateIndicator;
	private GridView timeGrid;

	/**
	 * 日历
	 */
	private Calendar calendar;

	private SimpleDateFormat dateFormat, titleDateFormat;
	private String waiterId;
	TimeSlotAdapter timeAdapter;

	/**
	 * 每天各时段的占用情况，0代表空闲，1代表忙碌，2代表不可选
	 */
	char occupancy[][];

	/**
	 * -1 means no choice yet; the confirm handler checks only selectedSlot before it builds the
	 * result.
	 */
	int selectedDay = -1;
	int selectedSlot = -1;

	/**
	 * 服务时长，用来推断是否可预约的时间
	 */
	private int svcDuration;

	public static void start(Activity activity, String waiterId,
			int svcDuration, int requestCode) {
		Intent intent = new Intent(activity, ChooseTimeActivity.class);
		intent.putExtra("waiterId", waiterId);
		intent.putExtra("svcDuration", svcDuration);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_time);
		initData();
		initViews();
	}

	/**
	 * Needs calendar from initData. The fourth date cell is labelled with the weekday three days
	 * ahead, (DAY_OF_WEEK + 2) % 7: on a Friday, 6 + 2 = 8, and 8 % 7 = 1 gives Monday.
	 */
	@Override
	protected void initViews() {
		dateIndicator = findView(R.id.linear_choose_date);
		timeGrid = findView(R.id.grid_choose_time);

		timeAdapter = new TimeSlotAdapter(this, timeSlots);
		timeGrid.setAdapter(timeAdapter);
		// 监听选择的日期
		dateIndicator.setOnCheckChangeListener(new DateChangeListener(this));
		// 监听选择的时间
		timeGrid.setOnItemClickListener(new TimeItemClickListener(this));
		// Without a waiter id there is no schedule to fetch, so availability is derived from the
		// current time instead.
		if (!TextUtils.isEmpty(waiterId)) {
			loadOccupancy(waiterId);
		} else {
			showDefaultOccupancy();
		}

		// 第四个日期显示为星期几
		((TextView) dateIndicator.getChildAt(3))
				.setText(weekdayNames[(calendar.get(Calendar.DAY_OF_WEEK) + 2)
						% 7]);
	}

	@Override
	protected void initData() {
		getTitleBar().setRightText("确定");
		// The instant captured here is the base for every chosen date; the result adds whole days
		// to it, and the date-only formats drop the time of day.
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		titleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		waiterId = bundle.getString("waiterId");
		// A missing duration reads as 0, which showOccupancy still turns into one reserved slot.
		svcDuration = bundle.getInt("svcDuration", 0);
	}

	@Override
	protected void onTitleRightClick() {
		if (selectedSlot == -1) {
			showToast("请选择一个服务时间");
		} else {
			// Adds selectedDay whole days to the moment captured in initData. For example,
			// selectedDay 2 and selectedSlot 4 give the date two days ahead plus " 12:00" for the
			// server, and the same date in year-month-day form followed by 12:00 for display.
			long millis = calendar.getTimeInMillis() + 24 * 3600 * 1000
					* selectedDay;
			Date date = new Date(millis);
			String svcStartTime = dateFormat.format(date) + " "
					+ timeSlots[selectedSlot];
			String showSvcTime = titleDateFormat.format(date)
					+ timeSlots[selectedSlot];

			Intent data = new Intent();
			data.putExtra("svcStartTime", svcStartTime);
			data.putExtra("showSvcStartTime", showSvcTime);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	/**
	 * Builds one char row per day from each item's occupy string, then marks free slots too close
	 * before a booked slot as '2'. Only row 0, today, is handed to the adapter, so the list must
	 * hold at least one item.
	 */
	void showOccupancy(List<ScheduleItem> scheduleItems) {
		occupancy = new char[scheduleItems.size()][];
		for (int i = 0; i < occupancy.length; i++) {
			occupancy[i] = scheduleItems.get(i).getOccupy().toCharArray();
		}

		// 1 = 有订单，0 = 无订单，2 = 不可选
		// 服务时长折算成需要预留的30分钟时段数，不足30分钟的部分多算一个
		int servicePeriod = svcDuration / 30 + 1;
		// Worked values: 60 minutes gives 60/30+1 = 3 slots; 45 minutes gives 1+1, plus one for
		// the 15-minute remainder, = 3; 0 gives 1.
		if (svcDuration % 30 != 0) {
			servicePeriod++;
		}

		// 从后往前遍历每天的时段
		for (int i = 0; i < occupancy.length; i++) {
			// Scans right to left. For example, "0001" with servicePeriod 3 becomes "2221", while
			// "0101" becomes "2121" because marking stops at the first slot that is not free.
			for (int j = occupancy[i].length - 1; j >= 0; j--) {
				// 碰到已有订单，则它前面的空闲时段都置为2（即不可选）
				if (occupancy[i][j] == '1') {
					int k = j - 1;
					// 最多往前标记servicePeriod个时段
					while (k >= 0 && k >= j - servicePeriod) {
						if (occupancy[i][k] == '0') {
							occupancy[i][k] = '2';
							k--;
						} else {
							break;
						}
					}
					// After the loop's j--, the scan resumes at k, so a booked slot that stopped
					// the marking is examined next rather than skipped.
					j = k + 1;
				}
			}
		}

		timeAdapter.setOccupy(occupancy[0]);
		timeAdapter.notifyDataSetChanged();
	}

	/**
	 * Fills only row 0 (today) of a four-row grid; rows 1 to 3 stay null.
	 */
	private void showDefaultOccupancy() {
		// 默认无排班
		// 现在之前的时间段都是忙时，之后的都是空闲
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String now = sdf.format(new Date());
		// 现在之前的都是忙时
		occupancy = new char[4][];
		occupancy[0] = new char[timeSlots.length];
		int i = 0;
		for (; i < timeSlots.length; i++) {
			// Zero-padded HH:mm strings compare in time order. With now at 14:10, slots 10:00 to
			// 14:00 become '1' and 14:30 onward become '0'. A slot equal to now also counts as
			// busy.
			if (timeSlots[i].compareTo(now) > 0) {
				// 现在之后都是空闲
				occupancy[0][i] = '0';
				break;
			}
			occupancy[0][i] = '1';
		}
		// Starts after the slot already set to '0'; if no slot was later than now, i is already
		// past the end and every slot stays '1'.
		for (i = i + 1; i < timeSlots.length; i++) {
			occupancy[0][i] = '0';
		}

		timeAdapter.setOccupy(occupancy[0]);
		timeAdapter.notifyDataSetChanged();
	}

	/**
	 * The response goes to OccupancyCallback, which is given this activity.
	 */
	private void loadOccupancy(String id) {
		new CommentApi().getOccupy(id, new OccupancyCallback(this));
	}

}
