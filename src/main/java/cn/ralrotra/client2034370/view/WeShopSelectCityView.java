/*
 * Shows one level of the city picker as a ListView filled by CityListAdapter. init stores the
 * level and the earlier choices, builds the list and routes activity results to
 * SelectCityActivityResultListener. The adapter and the listener get this view and read its level,
 * earlier choices, dialog and activity through the static getters.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.CityListAdapter;
import unnamed.CityListInfo;
import unnamed.LoadingDialog;
import unnamed.SelectCityActivityResultListener;

/**
 * One level of the city picker: 0 provinces, 1 cities, 2 districts. At level n the first n rows
 * are the places chosen at the levels before, which preCities holds.
 */
public class WeShopSelectCityView extends LinearLayout {
	private BaseActivity activity;
	private LoadingDialog progressDialog;
	private int level;
	/**
	 * Never null after init; each level's view gets the list from the one before.
	 */
	private ArrayList preCities;

	public WeShopSelectCityView(Context context) {
		super(context);
	}

	/**
	 * Must be called once; each call adds another ListView to this layout.
	 */
	public void init(BaseActivity activity, CityListInfo cityListInfo, int level, ArrayList preCities) {
		this.activity = activity;
		this.level = level;
		// A null list becomes an empty one, so the first level needs no prior choices.
		this.preCities = preCities != null ? preCities : new ArrayList();
		this.progressDialog = LoadingDialog.create(activity);
		activity.titleText.setText(R.string.wshop_select_city_title);
		ListView list = new ListView(activity);
		// Needs a non-null cityListInfo; its cities are the rows of this level.
		list.setAdapter(new CityListAdapter(this, activity, cityListInfo.cities));
		// The list fills this view in both directions, below any earlier views it holds.
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.resultCallback = new SelectCityActivityResultListener(this);
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static LoadingDialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}
}
