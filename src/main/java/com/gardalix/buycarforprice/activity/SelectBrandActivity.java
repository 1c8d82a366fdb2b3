/*
 * Brand picker in two levels. A brand list is fetched on start, grouped under its spelling keys
 * and shown fully expanded with a side index bar. Tapping a brand fetches its models into a second
 * list that slides in from the right over the first. Tapping a model returns its alias id and
 * combined name to the calling screen with result code 10005 and closes. A rightward swipe of more
 * than 400 pixels on the model list hides that panel again, and the retry layout shown after a
 * server error reloads the brands when tapped.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.MyAdapter;
import com.gardalix.buycarforprice.adapter.MyReAdapter;
import com.gardalix.buycarforprice.parser.BrandParser;
import com.gardalix.buycarforprice.parser.MotorcycleParser;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.view.PHExpandableListView;
import com.gardalix.buycarforprice.view.SideBar;
import com.gardalix.buycarforprice.vo.Brand;
import com.gardalix.buycarforprice.vo.DetailInfo;
import com.gardalix.buycarforprice.vo.Info;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SelectBrandActivity extends BaseActivity implements View.OnTouchListener{
	/**
	 * Last brand response; parser() reads its info list to build the left-hand groups.
	 */
	private Brand brand;
    private ExpandableListView elistView ;
    private ExpandableListView relistView ;
    private TextView textView_more_index;
    private Handler mHandler;
    private LinearLayout fragment_find_brand_llyt_content;
    private SideBar indexBar;
    /**
     * Container views, each wrapping one of the list views built in code.
     */
    private PHExpandableListView  plistView = null;
    private PHExpandableListView rlistView = null;
    /**
     * Group keys in display order for the brand list and the model list; the adapters need these
     * lists because the HashMap of groups keeps no order.
     */
    private ArrayList<String> strList;  
    private ArrayList<String> strList2;
    /**
     * Child count per group, overwritten by whichever list was filled last.
     */
    private int[] length;
    /**
     * Pointer x at touch down and at touch up on the model list, compared in onTouch to detect a
     * swipe.
     */
    private float x2 = 0,x1 = 0;
	private MyAdapter myAdapter = null;
	private MyReAdapter myReAdapter = null;
	private Loading pro;
	private View no_net_layout;
	private Toast toast;
	private TextView tip;
@Override
protected void showProgressDialog() {
	pro.setVisibility(View.VISIBLE);
	// While loading, the index bar is hidden so it cannot act on a list that is not filled yet;
	// closeProgressDialog shows it again.
	indexBar.setVisibility(View.INVISIBLE);
}

@Override
protected void closeProgressDialog() {
	pro.setVisibility(View.INVISIBLE);
	indexBar.setVisibility(View.VISIBLE);
}

@Override
protected void findViewById() {
	textView_more_index = (TextView)findViewById(R.id.textView_more_index);
	indexBar = (SideBar)findViewById(R.id.sideBar);
	// The letter overlay starts hidden and is handed to both adapters.
	textView_more_index.setVisibility(View.INVISIBLE);
	plistView=(PHExpandableListView) findViewById(R.id.dashen_more_body);
	plistView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
	// The expandable lists are built in code and attached to the containers, so adapters and
	// listeners go on elistView and relistView, not on the containers.
	elistView = new ExpandableListView(context);
	plistView.setExpandableListView(elistView);
	rlistView=(PHExpandableListView) findViewById(R.id.fragment_find_cover_lv);
	relistView = new ExpandableListView(context);
	relistView.setSelector(R.drawable.list_item_selector_bg);
	rlistView.setExpandableListView(relistView);
	fragment_find_brand_llyt_content  = (LinearLayout)findViewById(R.id.fragment_find_brand_llyt_content);
	pro = (Loading) findViewById(R.id.pro);
	no_net_layout = findViewById(R.id.findbook_no_net);
	tip = (TextView) no_net_layout.findViewById(R.id.tip);
}

@Override
protected void loadViewLayout() {
	setContentView(R.layout.fragment_findcar_left);
}

@Override
protected void processLogic() {
	mHandler = new Handler();
	// With a null context nothing happens, and the progress indicator is not touched either.
	if(context != null){
		if (NetUtil.hasNetwork(context)) {

		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("sjpp/kwwd.php");
		requestVo.setContext(context);
		requestVo.setJsonParser(new BrandParser("brand"));
		 getDataFromServer(requestVo, NetUtil.GET, new BaseActivity.DataCallback<Brand>() {
			/**
			 * Description: 获取数据回调
			 */
			@Override
			public void processData(Brand data, boolean status) {
				if (data != null) {
					brand = data;
					parser();
				}
			}

			@Override
			public void serverError() {
				// On a server error the retry layout appears with a tap-to-reload tip and the
				// index bar is removed; tapping the layout reaches processLogic again through
				// onClick.
				no_net_layout.setVisibility(View.VISIBLE);
				indexBar.setVisibility(View.GONE);
				tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
			}

		});// 连接网络成功；

		// The retry layout is hidden once the request is issued, so a reload after an error starts
		// from a clear screen.
		no_net_layout.setVisibility(View.GONE);
	} else {
		// Offline, the index bar and loading indicator are removed and a toast is shown; the retry
		// layout keeps whatever visibility it had.
		indexBar.setVisibility(View.GONE);
		// 没有连接到网络
		toast = Toast.makeText(context, "无法连接到网络，请稍后再试",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 200);
		toast.show();
		pro.setVisibility(View.GONE);
	}
	}
}

private void parser() {
	// 将列表的分割线设置为空
	elistView.setDivider(null);
	relistView.setDivider(null);
	fillData(brand.getInfo());
	indexBar.setVisibility(View.VISIBLE);
	// The index bar is bound to the brand list only, never to the model list.
	indexBar.setListView(elistView);	
}

/**
 * Sorts the caller's list in place by spelling and returns each spelling once, in sorted order:
 * spellings B, A, B leave the list as A, B, B and return A, B.
 */
public ArrayList<String> resetDaShenIndex(List<Info> list) {
	ArrayList<String> newList = new ArrayList<String>();
	ComparatorTime com = new ComparatorTime();
	System.out.println("list--" + list + "com---" + com);
	Collections.sort(list, com);
	for (int i = 0; i < list.size(); i++) {
		if (!newList.contains(list.get(i).getNameSpell())) {
			newList.add(list.get(i).getNameSpell());
		}
	}
	return newList;
}

/**
 * Sorts in place by alias name and keeps each name once, so a name shared by two ids gives one
 * group.
 */
public ArrayList<String> resetDaReIndex(List<DetailInfo> list) {
	ArrayList<String> newList = new ArrayList<String>();
	ComparatorReTime com = new ComparatorReTime();
	System.out.println("list--" + list + "com---" + com);
	Collections.sort(list, com);
	// Sorting is by alias name but keys come from getName, so groups follow the order in which
	// each name first appears: (X, a), (Y, b), (X, c) give X then Y, while (X, c), (Y, a) give Y
	// then X.
	for (int i = 0; i < list.size(); i++) {
		if (!newList.contains(list.get(i).getName())) {
			newList.add(list.get(i).getName());
		}
	}
	return newList;
}


private void fillData(List<Info> daShenList) {
	// This call also sorts daShenList in place; Collections.sort is stable, so members sharing a
	// spelling keep their original relative order inside their group.
	strList=resetDaShenIndex(daShenList);
	length = new int[strList.size()];  
    HashMap<String, ArrayList<Info>> newMap = new HashMap<String, ArrayList<Info>>();  
    // Each key scans the whole list, so the work is keys times entries: 20 keys and 300 brands
    // take 6,000 comparisons.
    for (int i = 0; i < strList.size(); i++) {  
        ArrayList<Info> newList = new ArrayList<Info>();  
        for (int j = 0; j < daShenList.size(); j++) {  
            if (strList.get(i).equals(daShenList.get(j).getNameSpell())) {  
                newList.add(daShenList.get(j));  
            }  
        }  
        length[i] = newList.size();  
        newMap.put(strList.get(i), newList);  
    }  
    myAdapter = new MyAdapter(context, newMap, strList, 
    		elistView,textView_more_index,mHandler,indexBar);  
    elistView.setAdapter(myAdapter);  
    //去掉分组前面的小箭头 
    elistView.setGroupIndicator(null);
    // Every group is expanded up front, and the group click listeners consume taps, so groups stay
    // open.
    for (int i = 0; i < strList.size(); i++) {
		elistView.expandGroup(i);
	}
    
}

private void fillReListView(List<DetailInfo> daShenList) {
	// Same grouping as fillData, keyed by model name; every brand tap replaces the previous key
	// list and adapter.
	strList2=resetDaReIndex(daShenList);
	length = new int[strList2.size()];  
    HashMap<String, ArrayList<DetailInfo>> newMap = new HashMap<String, ArrayList<DetailInfo>>();  
    for (int i = 0; i < strList2.size(); i++) {  
        ArrayList<DetailInfo> newList = new ArrayList<DetailInfo>();  
        for (int j = 0; j < daShenList.size(); j++) {  
            if (strList2.get(i).equals(daShenList.get(j).getName())) {  
                newList.add(daShenList.get(j));  
            }  
        }  
        length[i] = newList.size();  
        newMap.put(strList2.get(i), newList);  
    }  
    myReAdapter = new MyReAdapter(context, newMap, strList2
    		,relistView,textView_more_index,mHandler,indexBar);  
    relistView.setAdapter(myReAdapter);  
    //去掉分组前面的小箭头 
    relistView.setGroupIndicator(null);
    for (int i = 0; i < strList2.size(); i++) {
    	relistView.expandGroup(i);
	}
}


/**
 * Orders DetailInfo entries by alias name with String.compareTo, which compares UTF-16 code units,
 * so "Z" sorts before "a"; both branches return the same comparison.
 */
class ComparatorReTime implements Comparator<Object> {
	@Override
	public int compare(Object arg0, Object arg1) {
		DetailInfo daShen1 = (DetailInfo) arg0;
		DetailInfo daShen2 = (DetailInfo) arg1;
		int flag = daShen1.getAlias_name().compareTo(daShen2.getAlias_name());
		if (flag == 0) {
			return daShen1.getAlias_name().compareTo(daShen2.getAlias_name());
		} else {
			return flag;
		}

	}
}

/**
 * Same ordering for Info entries, by spelling.
 */
class ComparatorTime implements Comparator<Object> {
	@Override
	public int compare(Object arg0, Object arg1) {
		Info daShen1 = (Info) arg0;
		Info daShen2 = (Info) arg1;
		int flag = daShen1.getNameSpell().compareTo(daShen2.getNameSpell());
		if (flag == 0) {
			return daShen1.getNameSpell().compareTo(daShen2.getNameSpell());
		} else {
			return flag;
		}

	}
}

@Override
protected void setListener() {
	// Tapping the retry layout goes to onClick, which reloads the brands.
	no_net_layout.setOnClickListener(this);
	// The touch listener only watches for swipes; onTouch returns false, so scrolling and child
	// clicks still reach the list.
	relistView.setOnTouchListener(this);
	elistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {

			// Returning true consumes the group tap, so expanded groups cannot be collapsed.
			return true;
		}
	});
	relistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {

			return true;
		}
	});
	relistView.setOnChildClickListener(new android.widget.ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
				long id) {	
			// The chosen model's name and alias name are joined with no separator into the name
			// sent back.
			String alias_id = ((DetailInfo) myReAdapter.getChild(groupPosition, childPosition)).getAlias_id();
			String name = ((DetailInfo) myReAdapter.getChild(groupPosition, childPosition)).getName()
					+((DetailInfo) myReAdapter.getChild(groupPosition, childPosition)).getAlias_name();
			
			// The result carries alias_id and the joined name under result code 10005, and the
			// screen closes at once.
			Intent intent = new Intent();
			intent.putExtra("alias_id", alias_id);
			intent.putExtra("name",name);
			//设置返回
			setResult(10005,intent);
			//finish()当前activity
			finish();
			return false;
		}
	});
	elistView.setOnChildClickListener(new android.widget.ExpandableListView.OnChildClickListener() {
			
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
				if(context != null){
				RequestVo requestVo = new RequestVo();
				// The brand's id is appended as the pid query parameter, so each tap fetches that
				// brand's models.
				requestVo.setRequestUrl("sjpp/kwwd.php?pid="+((Info) myAdapter.getChild(groupPosition, childPosition)).getId());
				requestVo.setContext(context);
				requestVo.setJsonParser(new MotorcycleParser());
				if (NetUtil.hasNetwork(context)) {
				getDataFromServer(requestVo, NetUtil.GET, new BaseActivity.DataCallback<ArrayList<DetailInfo>>() {
					/**
					 * Description: 获取数据回调
					 */
					@Override
					public void processData(ArrayList<DetailInfo> data, boolean status) {
	
						if (data != null) {
							fillReListView(data);
							Animation ani = AnimationUtils.loadAnimation(context, R.anim.in_from_right);
							// The slide-in animation is attached only when the panel was hidden,
							// so picking another brand while it is open just refreshes the list.
							boolean wasVisible = fragment_find_brand_llyt_content.getVisibility()==View.VISIBLE;
							fragment_find_brand_llyt_content.setVisibility(View.VISIBLE);
							rlistView.setVisibility(View.VISIBLE);
							if(!wasVisible){
								fragment_find_brand_llyt_content.setAnimation(ani);
							}
						}
					}
					
					@Override
					public void serverError() {
						// A model-fetch error shows only a toast; the brand list stays usable and
						// the panel keeps its current contents.
						no_net_layout.setVisibility(View.GONE);
						toast = Toast.makeText(context, "当前网络较慢或者服务器内容有误，点击屏幕，重新加载", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 200);
						toast.show();
						pro.setVisibility(View.GONE);
						}
					});//连接网络成功；
					no_net_layout.setVisibility(View.GONE);
				}else{
						
					// 没有连接到网络
					toast = Toast.makeText(context, "无法连接到网络，请稍后再试", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();
					pro.setVisibility(View.GONE);
				}	
		}//context != null
		// Returning false leaves the list's default child-click handling in place.
		return false;	
		}//onChildClick
	});
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	// The only handled id is the retry layout; processLogic builds a new Handler and resends the
	// brand request.
	case R.id.findbook_no_net:
		/**
		 * 网络不畅通，找不到数据,或者服务器内容有误，点击屏幕，重新加载
		 */
	//重新调用
	processLogic();
	break;
	default:
		break;
	}
}


@Override
public boolean onTouch(View v, MotionEvent event) {

    switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            x1 = event.getX();  
            break;  
        case MotionEvent.ACTION_UP:  
            x2 = event.getX();  
            // 向右滑动超过400像素时收起右侧列表
            if (x2 > x1&&(Math.abs(x2-x1)>400)) {  
                Animation ani = AnimationUtils.loadAnimation(context, R.anim.out_to_right);
            	fragment_find_brand_llyt_content.startAnimation(ani);
            	// Visibility becomes GONE right after the animation starts, so the next brand tap
            	// finds the panel hidden and slides it in again.
            	fragment_find_brand_llyt_content.setVisibility(View.GONE);
            }  
            break;  
    }  
	return false;
}

public interface AlphabetPositionListener {
	static final int UNKNOW = -1;
	/**
	 * 取得字母索引对应列表的位置
	 * @param alphabet
	 * @return
	 */
	public abstract int getPosition(String alphabet);
}

@Override
protected void addActivity() {
	
}

}
