/*
 * Home screen showing thirteen category tiles and a submit-ad tile inside the drawer layout
 * inherited from MainActivity. Each category tile starts SCategories with two string extras,
 * "itemId" from an id field and "itemName" from the name field with the same suffix; the submit
 * tile starts SubmitAFreeAd with no extras. The back key asks for confirmation and, on yes, sends
 * the user to the device home screen and closes this activity.
 */
package com.qs.sopgain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class Home extends MainActivity{

	//Category Name
	
		String snBike = "Bike";
		String snBooks = "Books";
		String snCar = "Car";
		String snElectronic = "Electronic";
		String snFashion = "Fashion";
		String snFurniture = "Furniture";
		String snJobs = "Jobs";
		String snKids = "Kids";
		String snMobile = "Mobile";
		String snPets = "Pets";
		String snRealEstate = "RealEstate";
		String snServices = "Services";
		String snSport = "Sport";
	
	//category corresponding id
			String sBike = "1";
			String sBooks = "2";
			String sCar = "3";
			String sElectronic = "4";
			String sFashion = "5";
			String sFurniture = "6";
			String sJobs = "7";
			String sKids = "8";
			String sMobile = "9";
			String sPets = "10";
			String sRealEstate = "11";
			String sServices = "12";
			String sSport = "13";
	 RelativeLayout ivSubmitAd;
	/**
	 * Looked up in onCreate; findViewById returns null for an id missing from activity_home, and
	 * setting its listener would then throw.
	 */
	RelativeLayout rlBike,rlCar,rlBooks,rlElectronic,rlFurniture,rlJobs,rlFashion,rlKids,rlMobile,rlPets,rlRealEstate,rlServices
					,rlSport;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflates into the inherited frameLayout so the drawer from MainActivity stays around
		// this screen.
		getLayoutInflater().inflate(R.layout.activity_home, frameLayout);

		ivSubmitAd=findViewById(R.id.ivSubmitAd);

		rlBike = findViewById(R.id.rlBike);
		rlBooks = findViewById(R.id.rlBooks);
		rlCar = findViewById(R.id.rlCar);
		rlElectronic = findViewById(R.id.rlElectronic);
		rlFashion = findViewById(R.id.rlFashion);
		rlFurniture = findViewById(R.id.rlFurniture);
		rlJobs = findViewById(R.id.rlJobs);
		rlKids = findViewById(R.id.rlKids);
		rlMobile = findViewById(R.id.rlMobile);
		rlPets = findViewById(R.id.rlPets);
		rlRealEstate = findViewById(R.id.rlRealEstate);
		rlServices = findViewById(R.id.rlServices);
		rlSport = findViewById(R.id.rlSport);

		//Setting OnClick to Bike
		
		rlBike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sBike);
				one.putExtra("itemName", snBike);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Books
		rlBooks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sBooks);
				one.putExtra("itemName", snBooks);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Car
		rlCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sCar);
				one.putExtra("itemName", snCar);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Electronic
		rlElectronic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sElectronic);
				one.putExtra("itemName", snElectronic);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Fashion
		rlFashion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sFashion);
				one.putExtra("itemName", snFashion);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Furniture
		rlFurniture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sFurniture);
				one.putExtra("itemName", snFurniture);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Jobs
		rlJobs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sJobs);
				one.putExtra("itemName", snJobs);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Kids
		rlKids.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sKids);
				one.putExtra("itemName", snKids);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Mobile
		rlMobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sMobile);
				one.putExtra("itemName", snMobile);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Pets
		rlPets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sPets);
				one.putExtra("itemName", snPets);
				startActivity(one);
			}
		});
		
		//Setting OnClick to RealEstate
		rlRealEstate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sRealEstate);
				one.putExtra("itemName", snRealEstate);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Services
		rlServices.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sServices);
				one.putExtra("itemName", snServices);
				startActivity(one);
			}
		});
		
		//Setting OnClick to Sport
		rlSport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SCategories.class);
				one.putExtra("itemId", sSport);
				one.putExtra("itemName", snSport);
				startActivity(one);
			}
		});
		
		
		//Setting OnClick to Submit Ad
		ivSubmitAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent one = new Intent(Home.this, SubmitAFreeAd.class);
				startActivity(one);
			}
		});


		// Same drawer marking as the other screens: the inherited position both checks the drawer
		// entry and indexes listArray for the title.
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);
	}
	
	@Override
	public void onBackPressed() {
		// The default back behaviour is never invoked, so this screen is left only through the yes
		// button.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Exit")
				.setMessage("Are you sure?")
				.setPositiveButton("yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Yes starts the launcher's home intent in a new task and then
								// finish() removes this screen; no has a null listener, so the
								// dialog just closes.
								Intent intent = new Intent(
										Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								finish();

							}// end of on onclick function

						}).setNegativeButton("no", null).show();

	}// end of on onbackpressed function
}
