/*
 * Tests of the registration and login screens. A new user registers and logs in, wrong or empty
 * credentials are refused, each registration field is checked in turn, a repeated email is refused
 * by the server, and each screen links to the other. register() fills and submits the form, idles
 * so the server's answer is handled, and returns the screen that was started; the tests compare it
 * by class name.
 */
package com.qs.sopgain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

	static Registration registration() {
		return Robolectric.buildActivity(Registration.class).setup().get();
	}

	// Fills the form and presses Register; returns the screen that it opened, or null
	static Intent register(Registration form, String name, String email, String password,
			String address, String phone) {
		form.edFname.setText(name);
		form.edEmailid.setText(email);
		form.edPassword.setText(password);
		form.edAddress.setText(address);
		form.edMobile.setText(phone);
		form.btnRegister.performClick();
		idle();
		// getNextStartedActivity returns null when nothing was started, which the validation cases
		// expect.
		return shadowOf(form).getNextStartedActivity();
	}

	static Login login(String email, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.edEmailid.setText(email);
		login.edPassword.setText(password);
		login.btnLogin.performClick();
		// idle() delivers checkUser's result, which either opens Home or shows a toast.
		idle();
		return login;
	}

	static String opened(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void aRegisteredUserCanLogIn() {
		Registration form = registration();
		// RUN makes the email new on every run, so a server shared across runs hasn't seen it.
		String email = "asha" + RUN + "@mail.com";
		Intent next = register(form, "Asha", email, "secret", "Pune", "9876543210");
		assertEquals(Login.class.getName(), opened(next));
		// A successful registration shows no toast.
		assertNull(ShadowToast.getLatestToast());

		Login login = login(email, "secret");
		assertEquals(Home.class.getName(), opened(shadowOf(login).getNextStartedActivity()));
		assertTrue(login.isFinishing());

		// A subdomain, a hyphen and a long top-level part are all allowed
		assertEquals(Login.class.getName(), opened(register(registration(), "Asha",
				"asha" + RUN + "@mail.pune-uni.online", "secret", "Pune", "9876543210")));
	}

	@Test
	public void loginRefusesAWrongOrEmptyPairAndLinksToRegistration() {
		// The outcome isn't checked: on a later run the email already exists and is refused, but
		// the stored password is the same either way.
		register(registration(), "Ravi", "ravi@mail.com", "right", "Pune", "9876543210");

		Login login = login("ravi@mail.com", "wrong");
		assertEquals("Wrong Email Address or Password", ShadowToast.getTextOfLatestToast());
		// A refused login starts nothing.
		assertNull(shadowOf(login).getNextStartedActivity());

		// An empty password fails locally with Login's own toast and sends no request.
		login = login("ravi@mail.com", "");
		assertEquals("Enter Email Address and Password", ShadowToast.getTextOfLatestToast());

		login.btnLinkToRegister.performClick();
		assertEquals(Registration.class.getName(), opened(shadowOf(login).getNextStartedActivity()));
	}

	@Test
	public void registrationChecksEachFieldInTurn() {
		Registration form = registration();
		// Each row gives the name, email, password, address and phone, then the expected toast.
		// Every case breaks one field while all other fields are valid, so the toasts show the
		// order of checks: an empty email is caught second, but a badly formed email only after
		// the nine-digit phone check.
		String[][] cases = {
				{ "", "a@mail.com", "p", "Pune", "9876543210", "Enter First Name" },
				{ "A", "", "p", "Pune", "9876543210", "Enter Email Address" },
				{ "A", "a@mail.com", "", "Pune", "9876543210", "Enter The Password" },
				{ "A", "a@mail.com", "p", "", "9876543210", "Enter Your Address" },
				{ "A", "a@mail.com", "p", "Pune", "987654321", "Enter Your Valid Phone Number" },
				{ "A", "a@mail", "p", "Pune", "9876543210", "Invalid Email Address." },
				{ "A", "[a]@mail.com", "p", "Pune", "9876543210", "Invalid Email Address." } };
		for (String[] c : cases) {
			// The case's message labels the assertion, and nothing may be started.
			assertNull(c[5], register(form, c[0], c[1], c[2], c[3], c[4]));
			assertEquals(c[5], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void anEmailRegisteredTwiceIsRefusedByTheServer() {
		// On a later run this first registration may itself be refused; either way the server then
		// knows the email.
		register(registration(), "Meera", "meera@mail.com", "p", "Pune", "9876543210");
		Registration again = registration();
		Intent next = register(again, "Meera", "meera@mail.com", "p", "Pune", "9876543210");
		// After a refusal the form still moves to Login, but with the error toast shown.
		assertEquals(Login.class.getName(), opened(next));
		assertEquals("Please Enter Correct informations", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backToLoginOpensLogin() {
		Registration form = registration();
		form.btnlogin.performClick();
		assertEquals(Login.class.getName(), opened(shadowOf(form).getNextStartedActivity()));
	}
}
