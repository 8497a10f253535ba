/*
 * Fills a list of AudioItem lessons, one freshly inflated row per lesson, showing its number, its
 * name, a download icon and a favourite star. Each row hands its icons to FavoriteClickListener
 * and DownloadClickListener. These read this adapter's activity, context and lessons fields and
 * call notifyDataSetChanged, so getView redraws every row from the updated lessons. Downloads go
 * through downloadLesson, which pairs a FileDownloader with a progress dialog whose dismissal
 * triggers another redraw.
 */
package fenvovex.learnenglishvialistening.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.media.FileDownloader;
import fenvovex.learnenglishvialistening.model.AudioItem;

public class LessonAdapter extends ArrayAdapter {
	Activity activity;
	private int itemLayout;
	/**
	 * The same list object is passed to ArrayAdapter. The click listeners read and change its
	 * entries by index, so every element must be an AudioItem.
	 */
	ArrayList lessons;
	public Context context;
	boolean selectable = false;
	/**
	 * Set only by the four-argument constructor. When true, a row's number reads level.item.
	 */
	boolean showLessonNumber = false;

	public LessonAdapter(Activity activity, int itemLayout, ArrayList lessons) {
		super(activity, itemLayout, lessons);

		this.activity = activity;
		this.context = activity;
		this.itemLayout = itemLayout;
		this.lessons = lessons;
		this.selectable = selectable;
	}

	public LessonAdapter(Activity activity, int itemLayout, ArrayList lessons,
			boolean showLessonNumber) {
		super(activity, itemLayout, lessons);

		this.activity = activity;
		this.context = activity;
		this.itemLayout = itemLayout;
		this.lessons = lessons;
		this.selectable = selectable;
		this.showLessonNumber = showLessonNumber;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so listeners are
		// bound afresh each time with the current position.
		View view = activity.getLayoutInflater().inflate(itemLayout, null);
		AudioItem audioItem = (AudioItem) lessons.get(position);
		TextView lesson = (TextView) view
				.findViewById(R.id.tv_each_level_listview_item_lesson);
		TextView audioItemName = (TextView) view
				.findViewById(R.id.tv_each_level_listview_item_title);
		ImageView iv_each_level_listview_item_download = (ImageView) view
				.findViewById(R.id.iv_each_level_listview_item_download);
		ImageView iv_each_level_listview_item_favorite = (ImageView) view
				.findViewById(R.id.iv_each_level_listview_item_favorite);
		if (audioItem.isAvailable())
			iv_each_level_listview_item_download
					.setImageResource(R.drawable.ic_download);
		// Only the string "1" shows the filled star. Any other meaning value shows the outline.
		if (audioItem.getMeaning().equals("1")) {
			iv_each_level_listview_item_favorite
					.setImageResource(R.drawable.ic_start);

		} else {
			iv_each_level_listview_item_favorite
					.setImageResource(R.drawable.ic_start_boder);
		}
		iv_each_level_listview_item_favorite.setColorFilter(activity
				.getResources().getColor(R.color.colorPrimary));

		// With showLessonNumber set, a lesson at level 2, item 5 shows 2.5. Without it, only the
		// item is shown.
		if (showLessonNumber)
			lesson.setText(audioItem.getLevel() + "." + audioItem.getItem());
		else
			lesson.setText(audioItem.getItem());
		audioItemName.setText(audioItem.getName());

		// setOnClickListener for iv_each_level_listview_item_favorite
		bindFavoriteClick(iv_each_level_listview_item_favorite, audioItem,
				position);

		// setOnClickListener for iv_each_level_listview_item_download
		setDownloadIcon(iv_each_level_listview_item_download, position);

		return view;
	}

	/**
	 * Chooses the icon from the availability of the lesson at this index, replacing any icon
	 * getView already set, then attaches the download click.
	 */
	public void setDownloadIcon(final ImageView iv_download, final int index) {
		if (((AudioItem) lessons.get(index)).isAvailable())
			iv_download.setImageResource(R.drawable.ic_download);
		else
			iv_download.setImageResource(R.drawable.ic_notdownload);

		bindDownloadClick(iv_download, index);
	}

	public void bindFavoriteClick(final ImageView iv_fav,
			final AudioItem audioItem, final int position) {
		iv_fav.setOnClickListener(new FavoriteClickListener(this, audioItem,
				position));
	}

	/**
	 * succeeded is read as soon as execute() returns, not when the download ends. The image view
	 * and the row's lesson are handed over only after execute() is called; the downloader marks
	 * that lesson available when the download succeeds, and the rows redraw when the dialog is
	 * dismissed.
	 */
	public boolean downloadLesson(final String mirrorUrl,
			final String fileName, final ImageView iv_download, final AudioItem lesson) {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("File is downloading !");
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Cancelling the dialog also dismisses it, so DownloadCancelListener.onDismiss redraws the
		// rows whether the download ends or the user backs out.
		progressDialog.setCancelable(true);
		final FileDownloader downloader = new FileDownloader(activity,
				progressDialog, fileName);
		downloader.execute(new String[]{mirrorUrl});
		downloader.setImageView(iv_download);
		downloader.setLesson(lesson);
		// One listener class serves both events, and only its dismiss handler does any work.
		progressDialog.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog.setOnDismissListener(new DownloadCancelListener(this));
		return downloader.succeeded;
	}

	/**
	 * The listener captures this row's index and image view and passes that view on to
	 * downloadLesson.
	 */
	public void bindDownloadClick(ImageView iv_download, final int position) {
		iv_download
				.setOnClickListener(new DownloadClickListener(this, position,
						iv_download));
	}

}
