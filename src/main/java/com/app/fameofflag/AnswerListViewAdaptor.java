/*
 * Turns a list of Answer results into rows, each showing the correct country, the player's answer
 * coloured by correctness, and the correct country's flag. A row is inflated only when no
 * convertView is supplied. A ViewHolder stored in the row's tag then lets recycled rows skip the
 * findViewById lookups.
 */
package com.app.fameofflag;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AnswerListViewAdaptor extends ArrayAdapter<Answer> {
	private Context context;
	private List<Answer> listOfAnswers;
	private ArrayAdapter<Answer> _adapter;
	public AnswerListViewAdaptor(Context c, int resource,
			List<Answer> objects) {
		super(c, resource, objects);
		this.context = c;
		this.listOfAnswers = objects;
		_adapter = this;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.quiz_answer_row, parent, false);
            Log.d("MS", "RowView"+rowView);
            // configure view holder
            ViewHolder viewholder = new ViewHolder();
            viewholder.question = (TextView) rowView.findViewById(R.id.textQuestion);
            viewholder.answer = (TextView) rowView.findViewById(R.id.textAnswer);
            viewholder.flag = (ImageView) rowView.findViewById(R.id.imageFlag);
			rowView.setTag(viewholder);
        }
        // fill data
        Answer ans = listOfAnswers.get(position);
        // The tag is set only when a row is inflated, so a recycled convertView already carries
        // its holder.
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.question.setText("Correct Answer = " + ans.getQuestion());
        holder.answer.setText("Your Answer = " + ans.getAnswer());
        // Both branches set a colour because a recycled row keeps the colour of whatever answer it
        // showed before.
        if (!ans.isCorrect()) {
        	holder.answer.setTextColor(context.getResources().getColor(R.color.red));
        } else {
        	holder.answer.setTextColor(context.getResources().getColor(R.color.green));
        }
        // The flag is looked up from getQuestion(), so it shows the correct country rather than
        // the one the player picked.
        holder.flag.setImageResource(Utils.getFlagResId(ans.getQuestion(),context));
        return rowView;
	}
	
	static class ViewHolder {
		public TextView question;
		public TextView answer;
		public ImageView flag;
	}

}
