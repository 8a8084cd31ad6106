/*
 * Info screen with close, feedback and rate buttons plus an ad. It shows a list of known apps,
 * either sorted or shuffled at random, in a ListView stretched to full height inside a ScrollView.
 * Tapping an app opens its store page. When no pro version is found and fewer than five apps count
 * as installed, a dialog offers a store search for the publisher's apps.
 */
package com.bralavel.it.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.Collections;
import java.util.Random;

import app.ads.AdView;
import app.ads.AppComparator;
import app.ads.AppEntry;
import app.ads.AppListAdapter;
import app.ads.DialogUtils;
import app.ads.AdManager;
import app.ads.KnownApps;
import app.ads.ResourceIds2;

public class InfoMain extends Activity {
	AdView adView = null;

	/**
	 * Sums each row's natural height and adds one divider between every pair of rows. For example,
	 * three 40px rows with 2px dividers give 120 + 2 × 2 = 124. Setting that as the list height
	 * lets the outer ScrollView show all rows without the list scrolling itself.
	 */
	private static void measureListHeight(ListView listView) {
		ListAdapter adapter;
		if ((adapter = listView.getAdapter()) == null) {
			return;
		}
		int totalItemsHeight = 0;
		for (int itemPos = 0; itemPos < adapter.getCount(); itemPos++) {
			View item;
			// ViewGroup rows are given wrap-content layout params so measure has params to work
			// from.
			if ((item = adapter.getView(itemPos, null, listView)) instanceof ViewGroup) {
				item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// UNSPECIFIED lets each row report its full height, with no constraint from the
			// parent.
			item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			totalItemsHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams listViewParams;
		(listViewParams = listView.getLayoutParams()).height = totalItemsHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(listViewParams);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds2.LayoutIds.info_main);

		findViewById(ResourceIds2.ViewIds.info_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			};
		});
		findViewById(ResourceIds2.ViewIds.info_btn_feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.sendFeedbackEmail(InfoMain.this);
			};
		});
		findViewById(ResourceIds2.ViewIds.info_btn_rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Context ctx = InfoMain.this;
				try {
					// NO_HISTORY keeps the store screen out of the back stack. Any exception, such
					// as no app able to handle the URI, is swallowed.
					Uri uri = Uri.parse("market://details?id="+AdManager.appPackage);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					ctx.startActivity(intent);
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});

		// Fills the view with id ad_view with an ad for this activity.
		AdManager.showAd(this, ResourceIds2.ViewIds.ad_view);

		final Random randomNumbers = new Random();
		// The shared static list is reordered in place, so the order chosen here stays for anyone
		// else reading it.
		if (randomNumbers.nextBoolean()) {
			Collections.sort(KnownApps.apps, new AppComparator());
		} else {
			Collections.shuffle(KnownApps.apps);
		}

		final ListAdapter appsList = new AppListAdapter(this, ResourceIds2.LayoutIds.layout_info_app, getPackageManager());
		final ListView appsListView = (ListView)findViewById(ResourceIds2.ViewIds.info_appliste);
		appsListView.setAdapter(appsList);
		// Must run after setAdapter, because it reads the adapter's rows. The ScrollView is then
		// reset to the top.
		measureListHeight(appsListView);
		((ScrollView)findViewById(ResourceIds2.ViewIds.info_scrollview)).scrollTo(0, 0);

		appsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View item, final int position, final long id) {
				final Context ctx = InfoMain.this;
				try {
					// The clicked row's AppEntry supplies the package name. Failures to open the
					// store are ignored.
					final Uri uri = Uri.parse("market://details?id=" + ((AppEntry)parent.getItemAtPosition(position)).packageName);
					final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					ctx.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});

		// The installed count is passed to the dialog so it can reflect how many apps are already
		// installed.
		final int installedCount = AdManager.countInstalledApps(this);
		if (!AdManager.isProInstalled(this) && installedCount < 5) {
			DialogUtils.showHowToDisableAds(installedCount, InfoMain.this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A first failure falls back to the web URL, and a second failure is ignored,
					// so the click never crashes.
					try {
						final Uri uri = Uri.parse("market://search?q=pub%3ASampleStudio");
						final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						InfoMain.this.startActivity(intent);
						return;
					} catch (Exception ex) {
						// No store app: fall back to the web listing
						final Uri uri = Uri.parse("http://play.google.com/store/apps/developer?id=SampleStudio");
						final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							InfoMain.this.startActivity(intent);
							return;
						} catch (Exception ex2) {
							return;
						}
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		// Releases the ad view, if any, before the superclass teardown.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
