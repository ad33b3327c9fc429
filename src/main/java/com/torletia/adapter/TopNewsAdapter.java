/*
 * Feeds a ViewPager with one page per video taken from the "Home" list of the category map, each
 * page showing the video's title and image. Every image gets a TopNewsClickListener that carries
 * the adapter and the page position. openLink sorts a link by its text: a link containing
 * "youtube" opens AVideoPlayer, one containing ".flv" asks for download confirmation, and any
 * other goes to an ACTION_VIEW intent. The context is private, so outside listeners reach it
 * through the static getContext.
 */
package com.torletia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletia.hitv.ABase;
import com.torletia.hitv.AVideoPlayer;
import com.torletia.hitv.R;
import com.torletia.parsingtemplate.Video_Entity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.DownloadCancelListener;
import unnamed.DownloadConfirmListener;
import unnamed.ImageLoader;
import unnamed.TopNewsClickListener;

/**
 * The Class TopNewsAdapter.
 */
public class TopNewsAdapter extends PagerAdapter {

    /** The news by category. */
    private HashMap<String, ArrayList<Video_Entity>> newsByCategory = new HashMap<String, ArrayList<Video_Entity>>();

    /** The Top News video entities. */
    public ArrayList<Video_Entity> topNews = new ArrayList<Video_Entity>();

    /** The context. */
    private Context context;

    AlertDialog.Builder videoDialog;

    /** The category names. */
    ArrayList<String> categoryNames;

    /**
     * Built once in the constructor and shared by every page, so image loading state is common to
     * the whole pager.
     */
    ImageLoader imageLoader;

    /**
     * Rebuilt by showDownloadDialog for each ".flv" link, and openLink shows it right after, so it
     * is null until the first such link.
     */
    AlertDialog.Builder downloadDialog;
    public TopNewsAdapter(HashMap<String, ArrayList<Video_Entity>> newsByCategory, ArrayList<String> categoryNames,
            Context context, View headerView) {
        this.newsByCategory = newsByCategory;
        this.context = context;
        this.categoryNames = categoryNames;
        // Pages come from this fresh list rather than the map's own list, so adding to the map's
        // list later does not change the page count.
        this.topNews = new ArrayList<Video_Entity>();
        imageLoader = new ImageLoader(context, R.drawable.ic_launcher);
        // adding news list from 'Home' category;
        try {
            // With no "Home" key, get returns null and addAll throws; the catch leaves topNews
            // empty, so getCount returns 0 and the pager shows no pages.
            topNews.addAll(newsByCategory.get("Home"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        // topNews is public and could be set to null from outside, which gives zero pages instead
        // of a crash.
        return topNews == null ? 0 : topNews.size();
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity check is
        // enough.
        return view == object;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
     */
    @Override
    public Object instantiateItem(View container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageView = inflater.inflate(R.layout.view_pager_homescreen, null);
        TextView titleView;
        ImageView topImage;
        titleView = (TextView) pageView.findViewById(R.id.xtxtvwviewpagertitle);
        topImage = (ImageView) pageView.findViewById(R.id.ximgvwviewpagertopimage);
        // The listener keeps the position, so a tap can later be matched to the same entry in
        // topNews.
        TopNewsClickListener clickListener = new TopNewsClickListener(this, position);
        topImage.setOnClickListener(clickListener);
        titleView.setText(topNews.get(position).getTitle());
        // toString is called on the URL, so an entry with no image URL throws here and the page is
        // never added.
        String url = topNews.get(position).getImageUrl().toString();
        imageLoader.displayImage(url, topImage);
        ((ViewPager) container).addView(pageView, 0);
        // The returned view is the key that isViewFromObject compares and that destroyItem
        // removes.
        return pageView;
    }

    /**
     * Open link.
     * 
     * @param link the link
     */
    public void openLink(String link) {

        // With no network only a toast is shown, and a null link is dropped without any message.
        if(AppUtils.isNetworkAvailable()){
            if (link != null) {
                // Clears the shared static flag on ABase before any launch, so every activity sees
                // auto play as off.
                ABase.autoPlayEnabled = false;
                // The tests are plain substring checks in this order, so a link that holds both
                // "youtube" and ".flv" goes to the player.
                if (link.contains("youtube")) {
                    Intent intent = new Intent(context, AVideoPlayer.class);
                    intent.putExtra("Content", link);
                    context.startActivity(intent);
                }
                else if(link.contains(".flv")){
                    // The builder must be made before show is called, because downloadDialog is
                    // null until showDownloadDialog first runs.
                    showDownloadDialog(link);
                    downloadDialog.show();
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    context.startActivity(intent);
                }
            }
        }else{
            AppUtils.showToast("Internet connection is not available", context);
        }
    }

    /**
     * Removes the same view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    public static Context getContext(TopNewsAdapter topNewsAdapter) {
        return topNewsAdapter.context;
    }
    protected void showDownloadDialog(final String link){
        downloadDialog=new AlertDialog.Builder(context);
        downloadDialog.setTitle("Confirm Download");
        downloadDialog.setMessage("Do you want to download this video?");


        // Both listeners get this adapter, and the confirm listener also gets the link it will act
        // on.
        downloadDialog.setPositiveButton("Yes.", new DownloadConfirmListener(this, link));
        downloadDialog.setNegativeButton("No.", new DownloadCancelListener(this));
    }

}
