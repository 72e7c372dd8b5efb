/*
 * Binds each Language of filteredLanguages to an inflated language_item row, labeled with the
 * formatted name plus " (downloaded)" when downloaded, and tints the row whose code equals
 * selectedCode. A tap hands the bound Language to listener, which is read at click time, so it can
 * be set after the rows are bound.
 */
package app.translate.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.translate.engine.DisplayUtils;
import app.translate.model.Language;
import app.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the language picker. filteredLanguages is what shows; the search rebuilds it from
 * allLanguages. The selected language is highlighted and a downloaded one is marked.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

    /**
     * The caller's list itself, not a copy, so the caller's later changes show up here.
     */
    public final List<Language> allLanguages;
    public final List<Language> filteredLanguages;
    public final String selectedCode;
    public OnLanguageSelectedListener listener;

    public LanguageAdapter(List<Language> languages, String selectedCode) {
        this.allLanguages = languages;
        // A separate list, so rebuilding it leaves allLanguages intact.
        this.filteredLanguages = new ArrayList<>(languages);
        this.selectedCode = selectedCode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Language language = filteredLanguages.get(position);
        String label = DisplayUtils.formatLanguageName(language.name);
        holder.name.setText(language.downloaded ? label + " (downloaded)" : label);
        // Both branches set the color because rows are recycled, and a recycled row would
        // otherwise keep an old highlight; a null selectedCode matches no row, while a null code
        // would throw.
        holder.name.setBackgroundColor(language.code.equals(selectedCode) ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLanguageSelected(language);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows filteredLanguages, so positions and count stay in step with what
        // onBindViewHolder reads.
        return filteredLanguages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(Language language);
    }
}
