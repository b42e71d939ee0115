/*
 * Process-wide registry of open activities, held through weak references so the list never keeps
 * an activity alive by itself. Activities join with addActivity and leave with remove, and lookups
 * by class skip references whose activity has been collected. Both exit methods finish the
 * registered activities and then empty the list. The single instance is created lazily by
 * getInstance and can be replaced through setInstance, after which every later caller shares the
 * new list.
 */
package com.cyvadex.datalibrary.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 
  *
  * @ClassName: ActivityContainer 
  * @Description: 以弱引用保存已打开的activity
 */
public class ActivityContainer {
	private static ActivityContainer instance;
	private List<WeakReference<Activity>> activityList;

	private ActivityContainer() {
		activityList = new ArrayList<WeakReference<Activity>>();
	}

	public static ActivityContainer getInstance() {
		if (instance == null) {
			instance = new ActivityContainer();
		}
		return instance;
	}

	public static void setInstance(ActivityContainer instance) {
		ActivityContainer.instance = instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(new WeakReference<Activity>(activity));
	}

	/**
	 * Matches on the exact runtime class, so an instance of a subclass of cls does not count.
	 */
	public boolean selectActivity(Class<?> cls) {
		for (WeakReference<Activity> activityReference : activityList) {
			Activity current = activityReference.get();
			if (current != null && current.getClass().equals(cls)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据class来获得activity
	 *
	 * @param cls
	 * @return
	 */
	public Activity getActivity(Class<?> cls) {
		Activity activity = null;
		for (WeakReference<Activity> activityReference : activityList) {
			Activity current = activityReference.get();
			if (current != null && current.getClass().equals(cls)) {
				activity = current;
				break;
			}
		}
		return activity;
	}

	public void exit() {
		for (WeakReference<Activity> activity : activityList) {
			if (activity.get() != null) {
				activity.get().finish();
			}
		}
		activityList.clear();
	}

	public void exit(Class currentCalss) {
		for (WeakReference<Activity> activity : activityList) {
			if (activity.get() != null) {
				if (!activity.get().getClass().equals(currentCalss))
					activity.get().finish();
			}
		}
		// The whole list is cleared, including the reference to the activity of currentCalss that
		// was left running, so it must be added again to be found.
		activityList.clear();
	}

	public void remove(Activity activity) {
		try {
			WeakReference<Activity> currentActRef = null;
			for (WeakReference<Activity> actRef : activityList) {
				if (activity.equals(actRef.get())) {
					currentActRef = actRef;
					break;
				}
			}
			// If nothing matched, currentActRef stays null and removing null leaves the list
			// unchanged, because the list holds only non-null references.
			activityList.remove(currentActRef);
		} catch (Exception e) {
		}
	}

	public void remove(Class cls) {
		try {
			WeakReference<Activity> currentActRef = null;
			for (WeakReference<Activity> actRef : activityList) {
				Activity current = actRef.get();
				if (current != null && current.getClass().equals(cls)) {
					currentActRef = actRef;
					break;
				}
			}
			// With no match, currentActRef is null and the resulting exception is caught, so the
			// call does nothing.
			currentActRef.get().finish();
			activityList.remove(currentActRef);
		} catch (Exception e) {
		}
	}

	public Activity getActivity() {
		// Returns the earliest registered entry, or null if the list is empty or that activity has
		// been collected.
		return activityList.size() > 0 ? activityList.get(0).get() : null;
	}
}
