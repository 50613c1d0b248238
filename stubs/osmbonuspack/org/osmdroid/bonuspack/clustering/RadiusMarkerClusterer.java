/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
 * (osmbonuspack is not served on Maven Central). An osmdroid overlay that holds markers and, at
 * each zoom level, groups those lying within a radius of pixels of each other: a group of one
 * is drawn as its own marker, a larger group as one marker on the cluster icon with the count.
 */
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;

public class RadiusMarkerClusterer extends Overlay {

    /** Markers closer than this, in pixels, go into one cluster. */
    private static final int RADIUS_IN_PIXELS = 100;

    /** Vertical anchor of the cluster icon (Marker.ANCHOR_*); its horizontal anchor is the center. */
    public float mAnchorV = Marker.ANCHOR_CENTER;
    /** Where the count is drawn, as fractions of the cluster icon's width and height. */
    public float mTextAnchorU = Marker.ANCHOR_CENTER;
    public float mTextAnchorV = Marker.ANCHOR_CENTER;

    private final ArrayList<Marker> mItems = new ArrayList<>();
    /** The marker drawn for each cluster, rebuilt when the zoom changes or after invalidate(). */
    private final ArrayList<Marker> mClusterMarkers = new ArrayList<>();
    private final Paint mTextPaint;
    private Bitmap mClusterIcon;
    private String mName;
    private double mClusteredZoom = Double.NaN;

    public RadiusMarkerClusterer(Context context) {
        super();
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
    }

    /** The icon under the count of a cluster of two or more markers. */
    public void setIcon(Bitmap icon) {
        mClusterIcon = icon;
    }

    /** The paint of the count, to change its size or colour. */
    public Paint getTextPaint() {
        return mTextPaint;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /** Adds a marker; it must not also be in the map's overlays. */
    public void add(Marker marker) {
        mItems.add(marker);
        invalidate();
    }

    /** The markers held; after changing this list, call invalidate(). */
    public ArrayList<Marker> getItems() {
        return mItems;
    }

    /** Makes the next draw group the markers again. */
    public void invalidate() {
        mClusteredZoom = Double.NaN;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        double zoom = mapView.getZoomLevelDouble();
        if (zoom != mClusteredZoom && !mapView.isAnimating()) {
            buildClusters(mapView);
            mClusteredZoom = zoom;
        }
        Projection projection = mapView.getProjection();
        for (Marker marker : mClusterMarkers) {
            marker.draw(canvas, projection);
        }
    }

    private void buildClusters(MapView mapView) {
        mClusterMarkers.clear();
        Projection projection = mapView.getProjection();
        ArrayList<Marker> pending = new ArrayList<>();
        ArrayList<Point> pixels = new ArrayList<>();
        for (Marker marker : mItems) {
            if (marker.getPosition() == null) continue;
            pending.add(marker);
            pixels.add(projection.toPixels(marker.getPosition(), null));
        }
        long radiusSquared = (long) RADIUS_IN_PIXELS * RADIUS_IN_PIXELS;
        while (!pending.isEmpty()) {
            Marker first = pending.remove(0);
            Point center = pixels.remove(0);
            int count = 1;
            for (int i = pending.size() - 1; i >= 0; i--) {
                Point p = pixels.get(i);
                long dx = p.x - center.x;
                long dy = p.y - center.y;
                if (dx * dx + dy * dy <= radiusSquared) {
                    pending.remove(i);
                    pixels.remove(i);
                    count++;
                }
            }
            if (count == 1 || mClusterIcon == null) {
                mClusterMarkers.add(first);
            } else {
                mClusterMarkers.add(clusterMarker(first, count, mapView));
            }
        }
    }

    private Marker clusterMarker(Marker first, int count, MapView mapView) {
        Marker marker = new Marker(mapView);
        marker.setPosition(first.getPosition());
        marker.setInfoWindow(null);
        marker.setAnchor(Marker.ANCHOR_CENTER, mAnchorV);
        Bitmap icon = mClusterIcon.copy(Bitmap.Config.ARGB_8888, true);
        Canvas iconCanvas = new Canvas(icon);
        // Centres the digits vertically on the text anchor.
        float baseline = mTextAnchorV * icon.getHeight() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        iconCanvas.drawText(String.valueOf(count), mTextAnchorU * icon.getWidth(), baseline, mTextPaint);
        marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), icon));
        return marker;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        // The last drawn marker is on top, so it is asked first.
        for (int i = mClusterMarkers.size() - 1; i >= 0; i--) {
            if (mClusterMarkers.get(i).onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }
}
