/*
 * Binds each ChatMessage, by position, to a conversation_item row that shows its text and
 * translatedText, and aligns the row by side. messages is the caller's list, not a copy, so the
 * adapter shows whatever the caller has put in it.
 */
package app.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.translate.model.ChatMessage;
import app.translate.translator.R;

import java.util.List;

/**
 * Rows of the conversation history: what was said and its translation, on the left for the
 * source mic (side 1) and on the right for the target mic (side 2).
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {

    public final List<ChatMessage> messages;
    public ItemListener itemListener;

    public ConversationAdapter(List<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatMessage message = messages.get(position);
        holder.text.setText(message.text);
        holder.translatedText.setText(message.translatedText);
        ((LinearLayout) holder.itemView).setGravity(message.side == 2 ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView translatedText;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            translatedText = itemView.findViewById(R.id.translatedText);
        }
    }

    public interface ItemListener {
    }
}
