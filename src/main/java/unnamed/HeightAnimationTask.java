/*
 * Animates the detail page's content height in fixed steps. doInBackground publishes one progress
 * record per step, and onProgressUpdate turns each record into a pixel offset passed to
 * setHeightOffset on the UI thread. A positive step is followed by a small rebound out and back.
 * onPreExecute sets the page's animating flag. onPostExecute clears it and flips the expanded
 * flag, hiding the content when the flag was false.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class HeightAnimationTask extends AsyncTask
{

    private WeShopDetailPageView detailView;

    HeightAnimationTask(WeShopDetailPageView weshopdetailpageview)
    {
        detailView = weshopdetailpageview;
    }

    // params: total distance, step size (negative to move back)
    private Void animateHeight(Integer params[])
    {
        // With any other length nothing is published, and only the flag handling before and after
        // runs.
        if(params.length == 2)
        {
            // The step count is distance divided by step size, rounded up. For example, 100 at
            // step 15 gives 6 remainder 10, so 7 steps.
            int j = params[0].intValue() / Math.abs(params[1].intValue());
            if(params[0].intValue() % Math.abs(params[1].intValue()) != 0)
            {
                j++;
            }
            for(int k = 0; k < j; k++)
            {
                // Each record holds the distance, the step and the 1-based step number, which
                // onProgressUpdate needs to work out how much distance remains.
                publishProgress(new Integer[] {
                    params[0], params[1], Integer.valueOf(k + 1)
                });
                try
                {
                    // The 2 ms pause sets the pace. An interrupt only cuts one pause short and the
                    // loop goes on.
                    Thread.sleep(2L);
                }
                catch(InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }
            }

            if(params[1].intValue() > 0)
            {
                // Rebound by a tenth of the distance, back and forth
                int i1 = (params[0].intValue() * 10) / 100;
                // The rebound step is a quarter of the step in integer division, and its count is
                // rounded up. For example, distance 300 at step 15 gives a rebound of 30 in 10
                // steps of 3.
                int l = i1 / Math.abs(params[1].intValue() / 4);
                if(i1 % Math.abs(params[1].intValue() / 4) != 0)
                {
                    l++;
                }
                // The first loop moves by the negated quarter step and the second by the same
                // amount with the opposite sign, so the rebound nets to zero.
                for(int i = 0; i < l; i++)
                {
                    publishProgress(new Integer[] {
                        Integer.valueOf(i1), Integer.valueOf(-params[1].intValue() / 4), Integer.valueOf(i + 1)
                    });
                    try
                    {
                        Thread.sleep(20L);
                    }
                    catch(InterruptedException interruptedexception)
                    {
                        interruptedexception.printStackTrace();
                    }
                }

                for(int j1 = 0; j1 < l; j1++)
                {
                    publishProgress(new Integer[] {
                        Integer.valueOf(i1), Integer.valueOf(params[1].intValue() / 4), Integer.valueOf(j1 + 1)
                    });
                    try
                    {
                        Thread.sleep(10L);
                    }
                    catch(InterruptedException interruptedexception)
                    {
                        interruptedexception.printStackTrace();
                    }
                }

            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return animateHeight((Integer[])params);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Void result = (Void)obj;
        // The content is hidden only while the flag is still false, before it is flipped below.
        if(!WeShopDetailPageView.isExpanded(detailView).booleanValue())
        {
            WeShopDetailPageView.getContentView(detailView).setVisibility(View.INVISIBLE);
        }
        // Flipping only after all steps are done is what ExpandClickListener reads on the next
        // tap.
        WeShopDetailPageView.setExpanded(detailView, Boolean.valueOf(!WeShopDetailPageView.isExpanded(detailView).booleanValue()));
        WeShopDetailPageView.setAnimating(detailView, false);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object progress[])
    {
        Integer values[] = (Integer[])progress;
        // i is the distance covered once this step is done, and j is what is left of the distance.
        int i = Math.abs(values[1].intValue()) * values[2].intValue();
        int j = values[0].intValue() - i;
        // The last step only moves by what is left of the distance
        int offset = values[1].intValue() < 0
                ? j > 0 ? values[1].intValue() : -(Math.abs(values[1].intValue()) - Math.abs(j))
                : j > 0 ? values[1].intValue() : Math.abs(values[1].intValue()) - Math.abs(j);
        // For example, with distance 100 and step 15, steps 1 to 6 give 15. Step 7 has i 105 and j
        // -5, so it gives 15 - 5 = 10, for a total of 100. With step -22, the last of 5 steps
        // gives -12.
        WeShopDetailPageView.setHeightOffset(detailView, offset);
    }

    @Override
    protected final void onPreExecute()
    {
        // This is set on the UI thread inside execute, so a tap right afterwards already sees the
        // flag.
        WeShopDetailPageView.setAnimating(detailView, true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
