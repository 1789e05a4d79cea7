/*
 * Wraps an AlertDialog.Builder in a DialogFragment so that an item list and a cancel button can be
 * set through chained setters and shown through a FragmentManager. Item taps reach one listener
 * with the item's index, and the cancel button only dismisses the dialog.
 */
package com.zalvetia.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ActionSheet extends DialogFragment implements DialogInterface.OnClickListener {
	private FragmentManager fragmentManager;
	private AlertDialog.Builder builder;
	private boolean cancelableOnTouchOutside;
	private ActionSheetListener listener;

	/**
	 * Use this factory and not the constructor, because only this method sets fragmentManager and
	 * builder, and both show and onCreateDialog need them.
	 */
	public static ActionSheet createBuilder(Context context, FragmentManager fragmentManager) {
		ActionSheet sheet = new ActionSheet();
		sheet.fragmentManager = fragmentManager;
		sheet.builder = new AlertDialog.Builder(context);
		return sheet;
	}

	public ActionSheet setCancelButtonTitle(String title) {
		builder.setNegativeButton(title, null);
		return this;
	}

	public ActionSheet setOtherButtonTitles(String... titles) {
		builder.setItems(titles, this);
		return this;
	}

	public ActionSheet setCancelableOnTouchOutside(boolean cancelable) {
		cancelableOnTouchOutside = cancelable;
		return this;
	}

	public ActionSheet setListener(ActionSheetListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		show(fragmentManager, "actionSheet");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = builder.create();
		// The dialog exists only once the fragment creates it, so setCancelableOnTouchOutside
		// takes effect only if it is called before show.
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		return dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onOtherButtonClick(this, which);
	}

	public interface ActionSheetListener {
		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}
}
