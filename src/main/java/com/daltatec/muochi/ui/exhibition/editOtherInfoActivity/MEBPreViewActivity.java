/*
 * Previews an exhibition: it serializes the exhibition extra to JSON and POSTs it as the request
 * body to Exhibition.PREVIEW_URL in a WebView with JavaScript on, zoom off and a single-column
 * layout.
 */
package com.daltatec.muochi.ui.exhibition.editOtherInfoActivity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.ui.BaseActivity;

public class MEBPreViewActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_search);
		
		Exhibition exhibition =  getIntent().getParcelableExtra("exhibition");
		GsonBuilder gsonBuilder = new GsonBuilder();
		// serializeNulls writes null fields as JSON null instead of omitting them, so the posted
		// body has every field.
		gsonBuilder.serializeNulls();
		Gson gson = gsonBuilder.create();
		
		String gsonString = gson.toJson(exhibition);
		

		WebView wb_preView = (WebView) findViewById(R.id.wb_main_web);

		WebSettings webSettings = wb_preView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		wb_preView.postUrl(Exhibition.PREVIEW_URL, gsonString.getBytes());
	}
	
}
