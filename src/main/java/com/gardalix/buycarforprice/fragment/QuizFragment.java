/*
 * Shows a paged list of unsolved questions fetched from the server, and sends taps to the question
 * detail, question-asking or login screens. processLogic checks connectivity and requests the
 * current page with an UnSolvedProParser. On a non-null result it hands the list to parser(),
 * which rebuilds the adapter, scrolls to the new page and advances the page counter. The footer
 * view and the no-network panel both call processLogic again, so retrying and loading more share
 * one path, keyed by the page field. Taps on the ask widgets open QuizActivity only when DBManager
 * returns a stored user, and LoginActivity otherwise.
 */
package com.gardalix.buycarforprice.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.activity.LoginActivity;
import com.gardalix.buycarforprice.activity.QuestionDetailActivity;
import com.gardalix.buycarforprice.activity.QuizActivity;
import com.gardalix.buycarforprice.adapter.UnSolvedProAdapter;
import com.gardalix.buycarforprice.parser.UnSolvedProParser;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.RequestVo;
import com.gardalix.buycarforprice.vo.SolvedItem;

import java.util.ArrayList;

public class QuizFragment extends BaseFragment
{
	private View view;
	private ImageView img_ques;
	private LinearLayout lin_ques;
	private Loading pro;
	private FrameLayout fra_discuss;
	private ListView listView;

	// 无网络提示
	private View no_net_layout;
	private TextView tip;
	private ArrayList<SolvedItem> list;
	/**
	 * Next page number to request. It starts at 1 and is advanced only in parser(), so a failed or
	 * null request leaves it unchanged and the next call asks for the same page again.
	 */
	private int page = 1;
	private Toast toast;
	private LinearLayout preLayout;
	private DBManager dbManager;

	// 上下文
	private Context context;
	/**
	 * Footer row created once in findViewById; tapping it runs processLogic to fetch the next
	 * page.
	 */
	private View foot_view;

	@Override
	protected void showProgressDialog()
	{
		pro.setVisibility(View.VISIBLE);
	}

	@Override
	protected void closeProgressDialog()
	{
		pro.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void findViewById()
	{
		listView = (ListView) view.findViewById(R.id.listview_quiz);
		fra_discuss = (FrameLayout) view.findViewById(R.id.fra_discuss);
		pro = (Loading) view.findViewById(R.id.pro);

		no_net_layout = view.findViewById(R.id.findbook_no_net);
		tip = (TextView) no_net_layout.findViewById(R.id.tip);

		img_ques = (ImageView) view.findViewById(R.id.img_ques);
		lin_ques = (LinearLayout) view.findViewById(R.id.lin_ques);
		foot_view = addFootView();
	}

	@Override
	protected View loadViewLayout(LayoutInflater inflater, ViewGroup container)
	{
		view = inflater.inflate(R.layout.fragment_quiz, null);
		return view;
	}

	@Override
	protected void processLogic()
	{
		context = this.getActivity();
		dbManager = new DBManager(context);
		list = new ArrayList<SolvedItem>();
		if (context != null)
		{
			if (NetUtil.hasNetwork(context))// 有网络，请求服务器
			{
				RequestVo rv = new RequestVo();
				// The page number becomes the gdp query value; for example, page 2 gives gdp=2.
				rv.setRequestUrl("sjpp/sjwd.php?isa=0&gdp="+ page);
				rv.setContext(context);
				rv.setJsonParser(new UnSolvedProParser("unsloved"));
				getDataFromServer(rv, NetUtil.GET, new DataCallback<ArrayList<SolvedItem>>()
				{
					@Override
					public void processData(ArrayList<SolvedItem> data,
							boolean isSuccess)
					{
						// A null result leaves the list, adapter and page untouched; a non-null
						// one replaces list wholesale rather than appending to it.
						if (data != null)
						{
							list = data;
							parser();
						}
					}

					@Override
					public void serverError() {
						// 无网络提示页
						no_net_layout.setVisibility(View.VISIBLE);
						tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
					}
				});
				// The no-network panel is hidden once the request is issued; serverError makes it
				// visible again with a retry prompt.
				no_net_layout.setVisibility(View.GONE);
			}
			else
			{
				toast = Toast.makeText(context, "无法连接到网络，请稍后再试", Toast.LENGTH_SHORT);
				// 显示位置设置为屏幕的中下部
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				// Offline, the spinner is removed with GONE rather than the INVISIBLE used by
				// closeProgressDialog, and no request is made and the page does not change.
				pro.setVisibility(View.GONE);
			}
		}
	}

	private void parser() 
	{
		// Removing the footer before re-adding it keeps a single footer on later pages; on the
		// first page none has been added yet.
		if(page>1){
			listView.removeFooterView(foot_view);
		}
		listView.addFooterView(foot_view);

		// A new adapter is built on every load, so the whole current list is rebound each time.
		UnSolvedProAdapter adapter = new UnSolvedProAdapter("fragques", context, list);
		listView.setAdapter(adapter);

		// Jumps to the first row of the page just loaded at 20 rows per page: with page 3 the
		// selection is (3 - 1) * 20 = 40.
		listView.setSelection((page - 1) * 20);
		listView.setVisibility(View.VISIBLE);
		fra_discuss.setVisibility(View.VISIBLE);

		// Advanced only after a successful bind, so the footer's next processLogic call fetches
		// the following page.
		page++;

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				Intent intent=new Intent(getActivity(), QuestionDetailActivity.class);
				// The tapped row's aid identifies the question for QuestionDetailActivity, and
				// issolved tells it the question is unsolved.
				intent.putExtra("aid",list.get(position).getAid());
				intent.putExtra("issolved", "unsolved");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void setListener()
	{
		fra_discuss.setOnClickListener(this);
		img_ques.setOnClickListener(this);
		lin_ques.setOnClickListener(this);
		no_net_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.findbook_no_net:
				// Retrying from the no-network panel requests the same page again, since page has
				// not advanced.
				processLogic();
				break;
			case R.id.img_ques:
			case R.id.fra_discuss:
			case R.id.lin_ques:
				// A non-null stored user counts as signed in; without one, the user is sent to log
				// in instead.
				if(dbManager.getUserInfo()!=null)
				{
					startActivity(new Intent(getActivity(), QuizActivity.class));
				}else
				{
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
		}
	}

	public View addFootView()
	{
		// The footer is inflated with no parent, and its pre_layout is made visible so the row
		// shows as the load-more control.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.findbook_result_foot, null);
		preLayout = (LinearLayout) view.findViewById(R.id.pre_layout);
		preLayout.setVisibility(View.VISIBLE);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				processLogic();
			}
		});
		return view;
	}
}
