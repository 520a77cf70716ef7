/*
 * Handles the picture picker's result for the evaluation view and stores the returned pictures on
 * that view. With more than one picture it shows them in a grid, moves the container below it and
 * starts an UploadTask for each picture not in state 100. With one or none it shows the empty view
 * and hides the grid. All shared state is read and written through WeShopEvaluationView's static
 * accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EvaluationPicResultHandler
    implements ActivityResultCallback
{

    private WeShopEvaluationView evaluationView;

    public EvaluationPicResultHandler(WeShopEvaluationView weshopevaluationview)
    {
        evaluationView = weshopevaluationview;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request code 60234 is the one PicSelectClickListener uses to start the picker. Any other
        // request or result code is ignored.
        if(requestCode == 60234 && resultCode == 50000)
        {
            ArrayList selectedPics = intent.getParcelableArrayListExtra("SelectedPics");
            // If the extra is missing, the earlier selection is kept, and the size check below
            // uses it.
            if(selectedPics != null)
            {
                WeShopEvaluationView.setSelectedPics(evaluationView, selectedPics);
            }
            // More than one entry is needed for the grid. For example, a size of 1 goes to the
            // else branch and shows the empty view.
            if(WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1)
            {
                WeShopEvaluationView.getEmptyView(evaluationView).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.VISIBLE);
                // A fresh adapter wraps the stored selection each time, so the positions below
                // index that same list.
                WeShopEvaluationView.setPicAdapter(evaluationView, new PicAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
                WeShopEvaluationView.getPicGrid(evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(evaluationView));
                // Moves the picture container under the view with id evaluation_pics.
                RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)WeShopEvaluationView.getPicContainer(evaluationView).getLayoutParams();
                layoutparams.addRule(RelativeLayout.BELOW, R.id.evaluation_pics);
                WeShopEvaluationView.getPicContainer(evaluationView).setLayoutParams(layoutparams);
                // Visits positions 0 to getCount() - 2. For example, an adapter of 4 covers
                // positions 0, 1 and 2.
                for(int k = 0; k < WeShopEvaluationView.getPicAdapter(evaluationView).getCount() - 1; k++)
                {
                    // Pictures in state 100 are skipped, and only the others get an UploadTask.
                    if(WeShopEvaluationView.getPicAdapter(evaluationView).getPic(k).state == 100)
                    {
                        continue;
                    }
                    // The task is given the view and the adapter position, not the picture itself.
                    UploadTask uploadtask = new UploadTask(evaluationView, k);
                    // Each upload gets its own pool on API 11 and later, shut down once the upload
                    // is queued so its thread ends with it; older devices use execute.
                    if(Build.VERSION.SDK_INT >= 11)
                    {
                        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
                                new LinkedBlockingQueue());
                        uploadtask.executeOnExecutor(pool, new Void[0]);
                        pool.shutdown();
                    } else
                    {
                        uploadtask.execute(new Void[0]);
                    }
                }

            } else
            {
                WeShopEvaluationView.getEmptyView(evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.GONE);
                return;
            }
        }
    }
}
