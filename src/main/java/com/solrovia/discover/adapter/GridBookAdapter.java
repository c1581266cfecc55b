/*
 * Shows a list of books in a RecyclerView, each row giving a cover loaded by ImageLoader, the book
 * name and an extra message. The list is handed in through setBooks, and the count is 0 until it
 * is set. Tapping a cover hands the book's readUrl to NdActionHandler, built from the context cast
 * to an Activity.
 */
package com.solrovia.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelin.zone.ndaction.NdActionHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.discover.R;
import com.solrovia.discover.model.BookBean;

import java.util.List;

public  class GridBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<BookBean> books;
    private Context context;
    public void setBooks(List<BookBean> books) {
        this.books = books;
    }

    /**
     * The context must be an Activity, because the cover click casts it to one.
     */
    public GridBookAdapter(Context cxt,LayoutInflater inflater) {
        this.context=cxt;
        this.inflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches it and applies its own layout
        // params.
        View view = inflater.inflate(R.layout.recommend_book_item, null);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder or list, an out-of-range position or a null entry returns early, so a
        // recycled holder keeps whatever it showed before.
        if (holder == null || books == null || position >= books.size() || books.get(position) == null) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates BookViewHolder.
        AbstractRecyclerViewHolder vh = (AbstractRecyclerViewHolder) holder;
        vh.bind(books.get(position));
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    class BookViewHolder extends AbstractRecyclerViewHolder<BookBean> {

        ImageView coverView;
        TextView nameView;
        TextView descriptionView;

        public BookViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.book_cover);
            nameView = (TextView) itemView.findViewById(R.id.tv_book_name);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_extMsg);
        }

        @Override
        public void bind(final BookBean book) {
            ImageLoader.getInstance().displayImage(book.imgUrl, coverView);
            nameView.setText(book.bookName);
            descriptionView.setText(book.extMsg);
            // The listener is replaced on every bind, so a recycled holder opens the book it
            // currently shows rather than an earlier one.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NdActionHandler.from((Activity) context).handle(null, book.readUrl, null, null, true);
                }
            });
        }
    }
}
