/*
 * Connects CreateTeam's eight view fields to the views with matching ids when bound, and sets them
 * back to null when unbound. bind hands the work to InnerUnbinder: its constructor does the
 * lookups and keeps the target, so unbind can later clear the same fields. Each unbinder is meant
 * to be unbound once.
 */
package com.tt.alfa_apartment_tournament.activities.create_team;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.custom_fonts.OpenSansLightTextView;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoBoldEditText;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightEditText;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class CreateTeam$$ViewBinder<T extends CreateTeam> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateTeam> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
      // the view is not of the given class, so the layout must contain all eight ids.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", RobotoLightTextView.class);
      target.tvCreateTeam = finder.findRequiredViewAsType(source, R.id.tvCreateTeam, "field 'tvCreateTeam'", OpenSansLightTextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.etTeamName = finder.findRequiredViewAsType(source, R.id.etTeamName, "field 'etTeamName'", RobotoBoldEditText.class);
      target.etRegistrationNo = finder.findRequiredViewAsType(source, R.id.etRegistrationNo, "field 'etRegistrationNo'", RobotoLightEditText.class);
      target.layoutTeamName = finder.findRequiredViewAsType(source, R.id.layoutTeamName, "field 'layoutTeamName'", RelativeLayout.class);
      target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.tvTitle = null;
      target.tvCreateTeam = null;
      target.recyclerView = null;
      target.etTeamName = null;
      target.etRegistrationNo = null;
      target.layoutTeamName = null;
      target.loading = null;

      // Dropping the reference releases the activity and makes the check above fail on any later
      // call.
      this.target = null;
    }
  }
}
