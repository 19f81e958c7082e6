/*
 * Builds a RecyclerView adapter that lists feed items as padded text rows. Tapping a row opens
 * WebActivity with the item's link and the layout's header title, under the extra names
 * WebActivity reads. The list is read live, so the caller must call the adapter's notify methods
 * after changing it.
 */
package com.calravel.pma.feature.rivers.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravel.activity.WebActivity;
import com.calravel.rbm.data.Segment;
import com.calravel.rbm.data.StationLayout;

import java.util.List;

public final class NewsRiversView {
    private NewsRiversView() {
    }

    public static RecyclerView.Adapter<?> getArticleAdapter(Context context, StationLayout stationLayout,
            List<Segment.ShortInfo> items) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(context);
                // 16 dp in pixels: at density 2.0 this gives 32, and Math.round gives whole
                // pixels.
                int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // An empty anonymous subclass, because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Segment.ShortInfo item = items.get(position);
                ((TextView) holder.itemView).setText(Html.fromHtml(item.getTitle()));
                // The listener is set again on each bind because rows are reused for other
                // positions.
                holder.itemView.setOnClickListener(v -> context.startActivity(
                        new Intent(context, WebActivity.class).putExtra("urlKey", Uri.parse(item.getLink()))
                                .putExtra("title", stationLayout.getHeaderTitle())));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
    }
}
