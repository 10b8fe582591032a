/*
 * Groups two lists parsed from one response: the "data" array becomes Products entries and the
 * "activity" array becomes ProductFunction entries. parseProductsList saves the updateTime, fills
 * the products list and then the functions list, and reads every field as a required string.
 */
package com.alnedex.piflow.entity.model;

import android.content.Context;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product implements Serializable {
	private static final long serialVersionUID = -2349030247618548304L;

	private ArrayList<ProductFunction> functions;
	private ArrayList<Products> products;

	/**
	 * Both lists start empty so the parser can add to them through the getters without null
	 * checks.
	 */
	public Product() {
		functions = new ArrayList<ProductFunction>();
		products = new ArrayList<Products>();
	}

	/**
	 * Returns null for blank input or a top-level "returnCode". The Product is created before
	 * parsing starts, so a JSONException returns a Product with whatever was added before the
	 * failure. For example, when "activity" is missing the products list is complete and the
	 * functions list is empty.
	 */
	public static Product parseProductsList(String json, Context mContext) {
		Product mProduct = null;
		try {

			if (StringTools.isNotEmpty(json)) {
				JSONObject jsonObj = new JSONObject(json);
				if (jsonObj.has("returnCode")) {
					return null;
				} 
					mProduct = new Product();

					// updateTime is required; it is passed to Tools.setInformain under
					// "productUpdateTime" before either array is read.
					String updatetime = jsonObj.getString("updateTime");
					Tools.setInformain("productUpdateTime", updatetime,mContext);
					// 解析products
					JSONArray productsArr = jsonObj.getJSONArray("data");
					Products products = null;
					for (int i = 0; i < productsArr.length(); i++) {
						products = new Products(); // 每次new一个对象用来赋值，不影响原有对象的引用
						products.setName(productsArr.getJSONObject(i).getString("name"));
						products.setIntro(productsArr.getJSONObject(i).getString("intro"));
						products.setId(productsArr.getJSONObject(i).getString("id"));
						products.setImg(productsArr.getJSONObject(i).getString("img"));
						mProduct.getProducts().add(products);
					}
					
					Tools.showLog("lhc", "products:"+ mProduct.getProducts().size());

					// 解析function
					JSONArray actArr = jsonObj.getJSONArray("activity");
					ProductFunction function = null;
					for (int i = 0; i < actArr.length(); i++) {
						function = new ProductFunction();
						function.setTitle(actArr.getJSONObject(i).getString("title"));
						function.setId(actArr.getJSONObject(i).getString("id"));
						function.setImg(actArr.getJSONObject(i).getString("img"));
						mProduct.getFunctions().add(function);
					}
					
					Tools.showLog("lhc", "Functions():"+ mProduct.getFunctions().size());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mProduct;
	}

	public ArrayList<Products> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<Products> products) {
		this.products = products;
	}

	public ArrayList<ProductFunction> getFunctions() {
		return functions;
	}

	public void setFunctions(ArrayList<ProductFunction> functions) {
		this.functions = functions;
	}

}
